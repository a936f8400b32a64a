package unnamed;

import java.util.ArrayList;
import kotlin.Pair;

public class EditBuffer {
    public final TextContent text;
    /** Packed ranges of the text changed since the tracker was cleared. */
    public final ArrayList<Long> changes = new ArrayList<>();
    /**
     * Packed range; a collapsed selection has both ends equal.
     */
    public long selection;
    public Pair highlight;
    public boolean modified;

    public EditBuffer(String text) {
        this.text = new TextContent(text);
    }

    /**
     * Returns the live list, not a copy, so clearing it clears changes.
     */
    public ArrayList<Long> changeTracker() {
        return changes;
    }
}
