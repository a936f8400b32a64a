package unnamed;

import kotlin.coroutines.Continuation;

public interface TaskRunner {
    Object run(ScheduledTask task, Continuation<Object> continuation);
}
