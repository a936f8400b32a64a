package unnamed;

import kotlin.coroutines.Continuation;

public interface ScopedBlock {
    Object invoke(ScopedAdapter adapter, Continuation<Object> continuation);
}
