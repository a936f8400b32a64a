/*
 * Continuation-taking call that gets a decay animation, start and target rotations, and a
 * per-frame callback.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface LifecycleInterface {
    Object animateTo(FloatDecay animation, Float initialRotation, Float targetRotation, Function1 onFrame, AnimationContinuation continuation);
}
