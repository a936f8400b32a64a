/*
 * A single policy constant, DEFAULT, which is used when creating observable state.
 */
package unnamed;

public enum StatePolicy {
    DEFAULT
}
