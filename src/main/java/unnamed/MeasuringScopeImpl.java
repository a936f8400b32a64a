/*
 * Fixed MeasuringScope whose lookahead answer is chosen once at construction and never changes.
 */
package unnamed;

public final class MeasuringScopeImpl implements MeasuringScope {
    private final boolean lookingAhead;

    public MeasuringScopeImpl(boolean lookingAhead) {
        this.lookingAhead = lookingAhead;
    }

    @Override
    public boolean isLookingAhead() {
        return lookingAhead;
    }
}
