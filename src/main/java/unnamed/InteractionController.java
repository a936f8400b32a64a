/*
 * Holds a fixed handler and options plus an active flag; the flag is volatile, so a change made on
 * one thread is seen by others.
 */
package unnamed;

public class InteractionController {
    public final Object handler;
    public final Object options;
    public volatile boolean active;

    public InteractionController(Object handler, Object options) {
        this.handler = handler;
        this.options = options;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
