package unnamed;

public final class SizeModifiers {
    /** Fills the given fraction of the available size; the element is the fraction. */
    public static UiModifier fill(UiModifier modifier, float fraction) {
        // The fraction itself is the element appended after the receiver's.
        return modifier.then(UiModifier.of(fraction));
    }
}
