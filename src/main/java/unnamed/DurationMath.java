/*
 * Helpers for durations held as nanosecond longs; toMillis truncates toward zero, so 1,999,999
 * gives 1.
 */
package unnamed;

/** Durations are longs in nanoseconds. */
public final class DurationMath {
    public static int compare(long a, long b) {
        return Long.compare(a, b);
    }

    public static long toMillis(long duration) {
        return duration / 1_000_000L;
    }
}
