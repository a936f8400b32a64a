package unnamed;

/**
 * Factory for AnimationState values.
 */
public final class AnimationStates {
    // Fields outside value and velocity always take their defaults, whatever the mask says.
    public static AnimationState createState(float value, float velocity, int defaultsMask) {
        return new AnimationState(value, velocity);
    }
}
