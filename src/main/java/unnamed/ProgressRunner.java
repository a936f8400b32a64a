package unnamed;

import kotlin.coroutines.Continuation;

public interface ProgressRunner {
    Object start(TaskScope scope, ProgressSpec progress, Continuation<Object> continuation);
}
