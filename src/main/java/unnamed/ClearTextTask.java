/*
 * Clears the panel's message view text when run, and does nothing while the panel has no view.
 */
package unnamed;

import android.widget.TextView;

public class ClearTextTask implements Runnable {
    private final StatusPanel panel;

    public ClearTextTask(StatusPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        TextView view = panel.messageView;
        if (view != null) {
            view.setText("");
        }
    }
}
