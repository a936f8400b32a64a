/*
 * Android view that records which configuration is applied and whether a layout has happened since
 * the last reset.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public class ConfigurableView extends View {
    public ObservableConfig configuration;
    public ObservableConfig restrictions;
    public ObservableConfig applied;
    public boolean laidOut;
    /**
     * Reads the configuration field when it runs, not when it is created, so it applies whatever
     * configuration is set at that moment.
     */
    public final Runnable configurationObserver = () -> applyConfiguration(configuration);

    public ConfigurableView(Context context) {
        super(context);
    }

    public void applyConfiguration(ObservableConfig config) {
        applied = config;
        // Requests a new layout so the applied configuration takes effect; onLayout then sets
        // laidOut.
        requestLayout();
    }

    public void clearConfiguration() {
        applied = null;
    }

    public void resetLayoutState() {
        laidOut = false;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        laidOut = true;
    }
}
