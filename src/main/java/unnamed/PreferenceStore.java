package unnamed;

import java.util.Collections;
import java.util.Map;

import kotlin.jvm.functions.Function2;

/** Key-value data; execute hands the store to an update that commits its changed copy. */
public final class PreferenceStore implements KeyedStore {
    /**
     * Volatile, so every reader sees a newly assigned map at once.
     */
    volatile Map<StoreKey, Object> data = Collections.emptyMap();

    @Override
    public Object get(StoreKey key) {
        return data.get(key);
    }

    public Object execute(Function2<Object, Object, Object> update, ModuleEntry continuation) {
        // The result of update is handed back unchanged.
        return update.invoke(this, continuation);
    }
}
