/*
 * Immutable holder for one saved piece of text.
 */
package unnamed;

public class SavedContent {
    public final String text;

    public SavedContent(String text) {
        this.text = text;
    }
}
