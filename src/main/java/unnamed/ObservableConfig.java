/*
 * Holds one Runnable set through setConfigurationObserver, which replaces any earlier one.
 */
package unnamed;

public class ObservableConfig {
    public Runnable observer;

    public void setConfigurationObserver(Runnable observer) {
        this.observer = observer;
    }
}
