/*
 * Result of a decay: the travel left unused within the bound, and the final animation state.
 */
package unnamed;

public final class DecayResult {
    public final float remaining;
    public final AnimationState state;

    public DecayResult(float remaining, AnimationState state) {
        this.remaining = remaining;
        this.state = state;
    }
}
