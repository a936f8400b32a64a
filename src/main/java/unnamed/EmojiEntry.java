/*
 * Trie entry holding mutable flags plus the metadata table given at construction, which metadata()
 * returns.
 */
package unnamed;

public final class EmojiEntry {
    public int flags;
    private final MetadataTable table;

    public EmojiEntry(MetadataTable table) {
        this.table = table;
    }

    public MetadataTable metadata() {
        return table;
    }
}
