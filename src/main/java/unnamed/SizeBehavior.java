/*
 * Two sizing modes: a fixed size, or a size that matches a constraint.
 */
package unnamed;

public enum SizeBehavior {
    FIXED, MATCH_CONSTRAINT
}
