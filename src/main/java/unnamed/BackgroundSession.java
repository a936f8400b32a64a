package unnamed;

import expo.modules.location.next.locationForegroundService.BackgroundSessionState;

/** The one background location session of the process. */
public final class BackgroundSession {
    public static final BackgroundSession current = new BackgroundSession();
    /**
     * Volatile so a state written on one thread is seen by others at once.
     */
    public volatile BackgroundSessionState state = BackgroundSessionState.NOT_RUNNING;
}
