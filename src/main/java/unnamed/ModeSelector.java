/*
 * Immutable holder of a single integer mode, set at construction.
 */
package unnamed;

public final class ModeSelector {
    public final int mode;

    public ModeSelector(int mode) {
        this.mode = mode;
    }
}
