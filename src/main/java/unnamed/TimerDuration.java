package unnamed;

/** A duration in nanoseconds. */
public final class TimerDuration {
    public final long duration;

    public TimerDuration(long duration) {
        this.duration = duration;
    }
}
