package unnamed;

public class ExtendedColorSet {
    /** Six colours each for normal, disabled, selected and accent, in that order. */
    public final long[] colors;

    public ExtendedColorSet(long... colors) {
        // The array is stored as passed, not copied; 24 entries are expected but not checked.
        this.colors = colors;
    }
}
