/*
 * Zero-argument callback that passes the stored input state to the observer's onStart and returns
 * Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StartHandler implements Function0<Unit> {
    private final InputObserver observer;
    private final InputState state;

    public StartHandler(InputObserver observer, InputState state) {
        this.observer = observer;
        this.state = state;
    }

    @Override
    public Unit invoke() {
        observer.onStart(state);
        return Unit.INSTANCE;
    }
}
