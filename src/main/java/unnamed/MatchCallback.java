/*
 * Called for each emoji match with its range and entry; result gives the outcome.
 */
package unnamed;

public interface MatchCallback {
    boolean handle(CharSequence sequence, int start, int end, EmojiEntry entry);

    Object result();
}
