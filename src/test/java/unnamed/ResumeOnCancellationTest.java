/*
 * Checks that ResumeOnCancellation, wrapped around a pending continuation, reports onCancelling as
 * false and, when invoked with a cause, resumes that continuation exactly once with Unit.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import org.junit.Test;

public class ResumeOnCancellationTest {
    @Test
    public void cancellationResumesPendingContinuationWithUnit() {
        List<Object> resumed = new ArrayList<>();
        ResumeOnCancellation handler = new ResumeOnCancellation(new PendingContinuation() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                resumed.add(result);
            }
        });
        assertFalse(handler.getOnCancelling());
        handler.invoke(new IllegalStateException("cancelled"));
        // The cause passed in is an IllegalStateException, yet the only recorded result is Unit,
        // so the handler resumes normally and does not pass the cause on as a failure.
        assertEquals(List.of(Unit.INSTANCE), resumed);
    }
}
