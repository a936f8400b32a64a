package unnamed;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/** startTime holds the clock's millis at start, or null before the timer is started. */
public final class TimerState implements CoroutineScope {
    /**
     * Atomic, so a start time set on another thread is seen by elapsed().
     */
    public final AtomicReference<Long> startTime = new AtomicReference<>();
    private final TimerClock clock;
    private final CoroutineContext context;

    public TimerState(TimerClock clock, CoroutineContext context) {
        this.clock = clock;
        this.context = context;
    }

    /** Nanoseconds since the start time; zero before the timer is started. */
    public long elapsed() {
        Long started = startTime.get();
        // Converts millis to nanos, so a 250 ms gap gives 250,000,000; the resolution stays whole
        // milliseconds.
        return started == null ? 0L : (clock.nowMillis() - started) * 1_000_000L;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }
}
