package unnamed;

import kotlin.coroutines.Continuation;

public interface TransactionBlock {
    Object invoke(Continuation<Object> continuation);
}
