/*
 * A no-argument function whose behaviour depends on kind: kind 9 launches a coroutine that emits
 * Unit to the shared events and returns true, and any other kind calls the text item's onClick
 * with second and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CallbackLambda implements Function0 {
    private final Object first;
    private final int kind;
    private final Object second;

    public CallbackLambda(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 9: {
                // first and second are cast according to kind, so a kind that does not match the
                // objects throws ClassCastException.
                SharedState shared = (SharedState) second;
                Function2 emitClick = (scope, continuation) -> shared.events.emit(Unit.INSTANCE, (Continuation) continuation);
                Coroutines.launch((CoroutineScopeHolder) first, null, null, emitClick, 3);
                return true;
            }
            default:
                ((TextActionItem) first).onClick.invoke(second);
                return Unit.INSTANCE;
        }
    }
}
