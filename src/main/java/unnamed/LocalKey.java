package unnamed;

import kotlin.Pair;

/**
 * Key for a provided local value with a default; provides pairs the key with a value for
 * LocalProvider.
 */
public class LocalKey {
    public final Object defaultValue;

    public LocalKey(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public Pair<LocalKey, Object> provides(Object value) {
        return new Pair<>(this, value);
    }
}
