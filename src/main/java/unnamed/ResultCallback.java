/*
 * Adapts a Function1 so that its return value is discarded and Unit is returned instead; the
 * constructor's caseIndex is not kept.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ResultCallback implements Function1<Object, Object> {
    public final Function1 callback;

    public ResultCallback(int caseIndex, Function1 callback) {
        this.callback = callback;
    }

    @Override
    public Object invoke(Object result) {
        callback.invoke(result);
        return Unit.INSTANCE;
    }
}
