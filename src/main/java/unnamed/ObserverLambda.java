/*
 * Adapts a Function1 to java.util.Observer by passing each update's event argument to it; the
 * Observable source is not passed on.
 */
package unnamed;

import java.util.Observable;
import java.util.Observer;
import kotlin.jvm.functions.Function1;

public final class ObserverLambda implements Observer {
    private final Function1 onEvent;

    public ObserverLambda(int kind, Function1 onEvent) {
        this.onEvent = onEvent;
    }

    @Override
    public void update(Observable source, Object event) {
        onEvent.invoke(event);
    }
}
