package unnamed;

import kotlin.ResultKt;

public final class ResultChecks {
    /**
     * Rethrows the exception held in a failure box; any other value passes.
     */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** The value as a body receives it: the value itself, or Kotlin's failure box. */
    static Object raw(Object value, Throwable failure) {
        return failure == null ? value : ResultKt.createFailure(failure);
    }
}
