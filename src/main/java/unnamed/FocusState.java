/*
 * Mutable isFocused flag; FocusAction writes the result of each focus request here.
 */
package unnamed;

public final class FocusState {
    public boolean isFocused;
}
