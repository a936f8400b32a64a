/*
 * Runs an effect when remembered and runs the cleanup it returned when forgotten.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class DisposableEffectHandle implements RememberedEffect {
    public final Function1 effect;
    private Object onDispose;

    public DisposableEffectHandle(Function1 effect) {
        this.effect = effect;
    }

    @Override
    public void onRemembered() {
        // The effect receives this handle; its result is kept and is used as the cleanup only if
        // it is a Function0.
        onDispose = effect.invoke(this);
    }

    @Override
    public void onForgotten() {
        if (onDispose instanceof Function0) {
            ((Function0) onDispose).invoke();
        }
        // Cleared so that a second onForgotten does not run the cleanup again.
        onDispose = null;
    }
}
