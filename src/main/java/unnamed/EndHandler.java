/*
 * Zero-argument Kotlin function that, when invoked, passes the captured input state to the
 * captured observer's onEnd and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EndHandler implements Function0<Unit> {
    private final InputObserver observer;
    private final InputState state;

    public EndHandler(InputObserver observer, InputState state) {
        this.observer = observer;
        this.state = state;
    }

    @Override
    public Unit invoke() {
        observer.onEnd(state);
        return Unit.INSTANCE;
    }
}
