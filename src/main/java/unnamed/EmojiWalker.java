package unnamed;

public final class EmojiWalker {
    private final EmojiNode root;
    public EmojiNode node;
    public EmojiNode flushNode;
    /**
     * State 1 is the starting state; reset() restores it.
     */
    public int state = 1;
    public int count;
    public int lastCodePoint;

    public EmojiWalker(EmojiNode root) {
        this.root = root;
        this.node = root;
    }

    public void reset() {
        state = 1;
        node = root;
        count = 0;
    }

    // Field 6 of the entry's metadata is its emoji-style flag; U+FE0F after the code point also asks for emoji.
    public boolean isDefaultPresentation() {
        // node.data must be set, or this throws a NullPointerException.
        MetadataTable table = node.data.metadata();
        // An offset of 0 is treated as the field being absent.
        int offset = table.offset(6);
        // && binds tighter than ||, so a trailing U+FE0F gives true whatever the flag says.
        return offset != 0 && table.buffer.get(offset + table.position) != 0 || lastCodePoint == 0xFE0F;
    }
}
