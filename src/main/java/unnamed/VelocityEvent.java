/*
 * Holds one velocity as a long, fixed at construction.
 */
package unnamed;

public final class VelocityEvent {
    public final long velocity;

    public VelocityEvent(long velocity) {
        this.velocity = velocity;
    }
}
