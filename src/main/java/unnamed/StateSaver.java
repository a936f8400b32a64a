/*
 * Saves and restores values by kind: saving always yields a text, while restoring builds either a
 * SavedContent or a TextSnapshot.
 */
package unnamed;

import java.util.List;

public class StateSaver {
    /** 23 saves a SavedContent as its text; 24 restores a TextSnapshot from its eight flattened items. */
    public final int kind;

    public StateSaver(int kind) {
        this.kind = kind;
    }

    /**
     * Casts the value to SavedContent whatever the kind, so any other value throws
     * ClassCastException.
     */
    public Object save(SaveScope scope, Object value) {
        return ((SavedContent) value).text;
    }

    public Object restore(Object saved) {
        if (kind == 23) {
            return new SavedContent((String) saved);
        }
        // For any kind other than 23, items 3–4 and 5–6 form two ranges and item 7 unboxes as a
        // Long; a list shorter than eight items throws IndexOutOfBoundsException.
        List items = (List) saved;
        return new TextSnapshot(items.get(0), items.get(1), items.get(2),
                TextRanges.of((Integer) items.get(3), (Integer) items.get(4)),
                TextRanges.of((Integer) items.get(5), (Integer) items.get(6)), (Long) items.get(7));
    }
}
