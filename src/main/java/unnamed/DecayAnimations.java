/*
 * The object acts as its own continuation. run builds it and enters the frame loop. Whenever delay
 * suspends, the suspend marker goes back to the caller, and resumeWith later re-enters the same
 * loop. The final result or any failure is handed to the caller's continuation. The animation
 * state is changed in place on every frame. previous carries last frame's value across
 * suspensions.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.DelayKt;

// Runs a decay frame by frame (one frame each 16 ms) as a suspend function: every frame's delta goes to the
// scope and what it consumed to onFrame, until the bound is reached, the velocity falls under the spec's
// threshold or the scope stops consuming.
public final class DecayAnimations implements Continuation<Object> {
    private final FloatDecay scope;
    private final float bound;
    private final AnimationState state;
    private final DecaySpec spec;
    private final Function1 onFrame;
    private final AnimationContinuation caller;
    private final float origin;
    private final float startVelocity;
    /**
     * Elapsed time counts from construction in wall-clock time rather than frames, so a late frame
     * moves further in one step.
     */
    private final long startNanos = System.nanoTime();
    private float previous;

    private DecayAnimations(FloatDecay scope, float bound, AnimationState state, DecaySpec spec, Function1 onFrame, AnimationContinuation caller) {
        this.scope = scope;
        this.bound = bound;
        this.state = state;
        this.spec = spec;
        this.onFrame = onFrame;
        this.caller = caller;
        // origin anchors every computed offset, and previous starts equal to it, so the first
        // delta is just the first frame's offset.
        this.origin = this.previous = state.value;
        this.startVelocity = state.velocity;
    }

    // Without velocity nothing moves, so the whole offset remains.
    public static Object run(FloatDecay scope, float bound, float offset, AnimationState state, DecaySpec spec, Function1 onFrame, AnimationContinuation continuation) {
        if (state.velocity == 0F) return new DecayResult(offset, state);
        return new DecayAnimations(scope, bound, state, spec, onFrame, continuation).frames();
    }

    private Object frames() {
        while (true) {
            // The spec curves are evaluated from startVelocity at the total elapsed time rather
            // than added up frame by frame, so rounding does not build up.
            float millis = (System.nanoTime() - startNanos) / 1e6F;
            state.value = origin + spec.offsetAt(startVelocity, millis);
            state.velocity = spec.velocityAt(startVelocity, millis);
            boolean end = Math.abs(state.velocity) <= spec.threshold;
            // Distance travelled is compared by magnitude; once it reaches the size of bound, the
            // value snaps to origin + bound and this becomes the last frame.
            if (Math.abs(state.value - origin) >= Math.abs(bound)) {
                state.value = origin + bound;
                end = true;
            }
            // Only this frame's change, because previous still holds the value from the last
            // frame.
            float delta = state.value - previous;
            float consumed = scope.consume(delta);
            onFrame.invoke(consumed);
            previous = state.value;
            // Ends when more than half a unit of the delta went unconsumed; for example, delta 10
            // with 9 consumed ends the run. remaining is origin + bound - previous, the part of
            // the bound not yet travelled.
            if (end || Math.abs(delta - consumed) > 0.5F) return new DecayResult(origin + bound - previous, state);
            // This object is passed as the continuation; if delay suspends, resumeWith runs after
            // about 16 ms.
            Object next = DelayKt.delay(16L, this);
            if (next == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return next;
        }
    }

    @Override
    public CoroutineContext getContext() {
        // Uses the caller's context, so delay runs on the caller's dispatcher and job.
        return caller.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        Object outcome;
        try {
            // A failed delay, such as a cancellation, is rethrown here and forwarded to the caller
            // as a failure.
            ResultKt.throwOnFailure(result);
            outcome = frames();
        } catch (Throwable failure) {
            caller.resumeWith(ResultKt.createFailure(failure));
            return;
        }
        // Only a finished result is passed on; a suspended outcome means delay will call
        // resumeWith again.
        if (outcome != IntrinsicsKt.getCOROUTINE_SUSPENDED()) caller.resumeWith(outcome);
    }
}
