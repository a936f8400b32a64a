/*
 * Holds a text state captured at construction: three untyped objects, selection and composition as
 * longs, and a timestamp that may be null; SAVER is one StateSaver shared by all instances.
 */
package unnamed;

public class TextSnapshot {
    public static final StateSaver SAVER = new StateSaver(24);
    public final Object content;
    public final Object source;
    public final Object metadata;
    public final long selection;
    public final long composition;
    public final Long timestamp;

    public TextSnapshot(Object content, Object source, Object metadata, long selection, long composition,
            Long timestamp) {
        this.content = content;
        this.source = source;
        this.metadata = metadata;
        this.selection = selection;
        this.composition = composition;
        this.timestamp = timestamp;
    }
}
