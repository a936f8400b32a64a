/*
 * Holds a raw Kotlin one-argument function named onDelta, set once.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class FloatCallback {
    public final Function1 onDelta;

    public FloatCallback(Function1 onDelta) {
        this.onDelta = onDelta;
    }
}
