/*
 * Works as a two-step suspend lambda: the first resume copies the store's map into a HashMap and
 * calls the block with it, and if the block suspends, the next resume skips the copy and goes
 * straight to committing.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

/**
 * Runs the block on a mutable copy of the store's data, then commits the copy and returns it as
 * an unmodifiable map.
 */
public final class BlockAdapter extends SuspendLambdaBase {
    private final Function2<Object, Object, Object> block;
    private PreferenceStore store;
    private Map<StoreKey, Object> copy;

    public BlockAdapter(Function2<Object, Object, Object> block, ModuleEntry completion, int arity) {
        super(arity, completion);
        this.block = block;
    }

    @Override
    public ModuleEntry create(Object value, ModuleEntry completion) {
        // create makes a fresh adapter for each run, so the step counter and the copy are never
        // shared between runs; the store comes from the value argument.
        BlockAdapter adapter = new BlockAdapter(block, completion, 2);
        adapter.store = (PreferenceStore) value;
        return adapter;
    }

    @Override
    public Object invokeSuspend(Object result) {
        // A failure the continuation was resumed with is rethrown here, before any work is done.
        ResultKt.throwOnFailure(result);
        // step is 0 only on first entry; any later resume follows a suspended block, so the copy
        // is already filled.
        if (step++ == 0) {
            copy = new HashMap<>(store.data);
            if (block.invoke(copy, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        }
        store.data = java.util.Collections.unmodifiableMap(copy);
        return store.data;
    }
}
