package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.SendChannel;

public interface Condition {
    /**
     * Tests a single input; produce instead streams values into a channel.
     */
    boolean matches(EvaluationInput input);

    /** Sends the condition's values into out until it has no more. */
    Object produce(SendChannel<Object> out, Continuation<Object> continuation);
}
