package unnamed;

public class TextBufferState {
    public final EditBuffer buffer;
    public final MutableValue modifiedState = new ObservableState(false, StatePolicy.DEFAULT);
    /** The text as of the last update. */
    public String committed;

    public TextBufferState(String text) {
        buffer = new EditBuffer(text);
        committed = text;
    }

    /** Marks the buffer modified when its text differs from the last update. */
    public static void commit(TextBufferState state, InputTransform transform, boolean restartInput,
            UndoBehavior behavior) {
        // Compares content, so equal text in a different object does not count as a modification.
        state.buffer.modified = !state.buffer.text.toString().equals(state.committed);
    }

    public void updateState(boolean notify) {
        // After this, commit reports no modification until the buffer's text changes again.
        committed = buffer.text.toString();
    }
}
