/*
 * Pairs a subtitle TextView with an active flag and a state flow of pending subtitle text that
 * starts as null.
 */
package unnamed;

import android.widget.TextView;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public class TitleController {
    public final MutableStateFlow<CharSequence> pendingSubtitle = StateFlowKt.MutableStateFlow(null);

    private final TextView subtitleView;

    public boolean active;

    public TitleController(TextView subtitleView) {
        this.subtitleView = subtitleView;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * This calls TextView.setText, so it must run on the view's UI thread.
     */
    public void applySubtitle(CharSequence subtitle) {
        subtitleView.setText(subtitle);
    }
}
