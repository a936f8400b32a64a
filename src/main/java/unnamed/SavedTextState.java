/*
 * Keeps text state as an observable value, seeded from a snapshot with the DEFAULT policy, next to
 * the saved content.
 */
package unnamed;

public class SavedTextState {
    public final MutableValue textState;
    public final SavedContent savedContent;

    public SavedTextState(TextSnapshot snapshot, SavedContent savedContent) {
        textState = new ObservableState(snapshot, StatePolicy.DEFAULT);
        this.savedContent = savedContent;
    }
}
