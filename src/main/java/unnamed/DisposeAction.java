/*
 * Cleanup action whose work depends on kind: kind 0 deletes an observer and then runs a callback,
 * and every other kind removes an entry from a registry map.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DisposeAction implements Function0 {
    private final Object first;
    private final Object second;
    private final Object third;
    private final int kind;

    public DisposeAction(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                ((ObserverHost) second).getRegistry().deleteObserver((ObserverLambda) third);
                ((VoidCallback) first).invoke();
                break;
            default:
                ((StateRegistryHolder) first).registries.remove(second, third);
        }
        return Unit.INSTANCE;
    }
}
