/*
 * Mutable holder of an enabled flag, with a setter.
 */
package unnamed;

public class NotificationBuilder {
    public boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
