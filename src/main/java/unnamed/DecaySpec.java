/*
 * Exponential decay curves for velocity and travelled offset, with friction stored as a negative
 * rate per second.
 */
package unnamed;

public final class DecaySpec {
    public final float friction;
    public final float threshold;

    public DecaySpec(float frictionMultiplier, float threshold) {
        // Example: multiplier 1 gives friction -4.2, so velocity falls to e^-4.2 of its start,
        // about 1.5%, after one second.
        this.friction = frictionMultiplier * -4.2F;
        this.threshold = threshold;
    }

    public float offsetAt(float velocity, float millis) {
        // Integral of velocityAt over time; with velocity 1000 and friction -4.2, travel
        // approaches 1000/4.2, about 238, as millis grows.
        return velocity / friction * ((float) Math.exp(friction * millis / 1000F) - 1F);
    }

    public float velocityAt(float velocity, float millis) {
        return velocity * (float) Math.exp(friction * millis / 1000F);
    }
}
