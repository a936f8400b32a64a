/*
 * Wraps an item view with a bit set of flags and registers itself in RecyclerView.HOLDERS under
 * that view when constructed.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemHolder {
    public final View itemView;
    public int flags;
    public int savedImportance;
    public int pendingImportance = -1;

    public ItemHolder(View itemView) {
        this.itemView = itemView;
        RecyclerView.HOLDERS.put(itemView, this);
    }

    public boolean isTmpDetached() {
        // Bit 256 marks a temporarily detached holder and bit 128 one to ignore; addFlags only
        // sets bits and never clears them.
        return (flags & 256) != 0;
    }

    public boolean shouldIgnore() {
        return (flags & 128) != 0;
    }

    public void addFlags(int added) {
        flags |= added;
    }
}
