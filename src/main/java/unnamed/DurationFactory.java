package unnamed;

public final class DurationFactory {
    /** Returns the duration in nanoseconds. */
    public static long of(long amount, DurationUnitKind unit) {
        // TimeUnit.toNanos saturates at Long.MAX_VALUE or Long.MIN_VALUE instead of overflowing.
        return unit.unit.toNanos(amount);
    }
}
