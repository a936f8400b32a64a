/*
 * Function0 that sends a RemoteAction's PendingIntent when invoked and returns Unit. A cancelled
 * intent is caught, so that case does not reach the caller.
 */
package unnamed;

import android.app.PendingIntent;
import android.app.RemoteAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RemoteActionLambda implements Function0 {
    private final RemoteAction action;

    public RemoteActionLambda(int kind, RemoteAction action) {
        this.action = action;
    }

    @Override
    public Object invoke() {
        try {
            action.getActionIntent().send();
        } catch (PendingIntent.CanceledException ignored) {
            // A cancelled intent has nothing left to start.
        }
        return Unit.INSTANCE;
    }
}
