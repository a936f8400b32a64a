/*
 * Mutable text kept in a StringBuilder copied from the start string; length and toString read it.
 */
package unnamed;

public class TextContent {
    public final StringBuilder chars;

    public TextContent(String text) {
        chars = new StringBuilder(text);
    }

    public int length() {
        return chars.length();
    }

    @Override
    public String toString() {
        return chars.toString();
    }
}
