/*
 * Tells measuring code whether the current pass is a lookahead pass.
 */
package unnamed;

public interface MeasuringScope {
    boolean isLookingAhead();
}
