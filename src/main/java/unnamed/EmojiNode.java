/*
 * Mutable node holding a raw SparseArray of children and an EmojiEntry payload.
 */
package unnamed;

import android.util.SparseArray;

public final class EmojiNode {
    public SparseArray children;
    public EmojiEntry data;
}
