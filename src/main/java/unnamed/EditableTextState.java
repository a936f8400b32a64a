/*
 * Ties a text buffer state to an optional input transform and offset mapping. Its static replace
 * edits the buffer, records the change, runs the transform and commits, all in one fixed sequence.
 */
package unnamed;

public class EditableTextState {
    public final TextBufferState bufferState;
    public final InputTransform transform;
    /** Maps shown offsets to text offsets; null when the text is shown as it is. */
    public final TextMapping mapping;

    public EditableTextState(TextBufferState bufferState, InputTransform transform, TextMapping mapping) {
        this.bufferState = bufferState;
        this.transform = transform;
        this.mapping = mapping;
    }

    public long mapFromTransformed(long range) {
        return mapping == null ? range : RangeMapping.mapRange(range, mapping);
    }

    public void applyTransform(EditBuffer buffer) {
        if (transform != null) {
            transform.transform(buffer);
        }
    }

    /** Replaces range (the selection when null) with text and puts the cursor after it. */
    public static void replaceTextWithDefaults(EditableTextState state, String text, TextRangeValue range,
            boolean clearComposition, boolean restartInput, int defaults) {
        TextBufferState bufferState = state.bufferState;
        EditBuffer buffer = bufferState.buffer;
        // The two 32-bit halves of the packed range are its ends, and min and max put them in
        // order. A reversed selection (5,2) therefore edits chars 2 to 5.
        long target = range != null ? range.packed : buffer.selection;
        int start = Math.min((int) (target >> 32), (int) target);
        int end = Math.max((int) (target >> 32), (int) target);
        // Cleared first so that afterwards the tracker holds only this replacement.
        buffer.changeTracker().clear();
        buffer.text.chars.replace(start, end, text);
        // Example: replacing 2..5 with "ab" puts the cursor at 4, records change (2,4) and
        // collapses the selection to (4,4).
        int cursor = start + text.length();
        buffer.changes.add(TextRanges.of(start, cursor));
        buffer.selection = TextRanges.of(cursor, cursor);
        // The transform runs before commit, so the committed state already includes its changes.
        state.applyTransform(buffer);
        TextBufferState.commit(bufferState, state.transform, true, UndoBehavior.MergeIfPossible);
        bufferState.updateState(true);
        bufferState.modifiedState.setValue(buffer.modified);
    }
}
