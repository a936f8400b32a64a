/*
 * Checks ConfigurationBinder's swap rules. Binding a new ObservableConfig moves the view's
 * observer from the previous config to the new one and stores config, restrictions and applied
 * config on the view. Binding null detaches the observer, clears the stored values, resets laidOut
 * and requests a new layout.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigurationBinderTest {
    @Test
    public void swapsObserverAndClearsOnNull() {
        ConfigurableView view = new ConfigurableView(RuntimeEnvironment.getApplication());
        ConfigurationBinder binder = new ConfigurationBinder(view);
        ObservableConfig first = new ObservableConfig();
        ObservableConfig second = new ObservableConfig();
        ObservableConfig limits = new ObservableConfig();
        binder.updateConfiguration(first, null);
        binder.updateConfiguration(second, limits);
        assertNull(first.observer);
        assertSame(view.configurationObserver, second.observer);
        assertSame(second, view.configuration);
        assertSame(limits, view.restrictions);
        assertSame(second, view.applied);

        // Laying out first sets laidOut and clears the layout request, so the later assertions
        // show the null update changes both.
        view.layout(0, 0, 10, 10);
        assertTrue(view.laidOut);
        assertFalse(view.isLayoutRequested());
        binder.updateConfiguration(null, null);
        assertNull(second.observer);
        assertNull(view.configuration);
        assertNull(view.applied);
        assertFalse(view.laidOut);
        assertTrue(view.isLayoutRequested());
    }
}
