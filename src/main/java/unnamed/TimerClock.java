/*
 * Supplies the current time in milliseconds through a single method.
 */
package unnamed;

public interface TimerClock {
    long nowMillis();
}
