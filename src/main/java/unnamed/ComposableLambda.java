/*
 * Two-argument function whose body sits in a mutable field; invoking casts that field to Function2
 * and forwards composer and changed.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public class ComposableLambda implements Function2<Object, Object, Object> {
    public Object block;

    public ComposableLambda(int key, boolean tracked, Object block) {
        this.block = block;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Throws ClassCastException if block was set to anything other than a Function2.
        return ((Function2) block).invoke(composer, changed);
    }
}
