/*
 * Holds the root EmojiNode, created along with the repository and never replaced.
 */
package unnamed;

public final class MetadataRepo {
    public final EmojiNode root = new EmojiNode();
}
