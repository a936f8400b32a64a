/*
 * Panel that holds a text view and a handler that posts to the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class StatusPanel {
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Created before the constructor body assigns messageView, so at that point the panel's
     * messageView is still null.
     */
    public final ClearTextTask clearTask = new ClearTextTask(this);

    public TextView messageView;

    public StatusPanel(TextView messageView) {
        this.messageView = messageView;
    }
}
