/*
 * Acts as a two-argument Kotlin function: each invoke calls handler.resume() once and returns Unit
 * directly, so it never hands back the suspension marker.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Suspend block of the timer; only body 1 is used. */
public final class TimerBlock implements Function2<Object, Continuation<? super Unit>, Object> {
    private final ContinuationHandler handler;

    public TimerBlock(ContinuationHandler handler, Continuation<? super Unit> completion, int body) {
        this.handler = handler;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Unit> continuation) {
        handler.resume();
        return Unit.INSTANCE;
    }
}
