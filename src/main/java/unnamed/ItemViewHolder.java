package unnamed;

import android.view.View;

// Flag 8 marks a removed holder, flag 16 one that must not be recycled.
public class ItemViewHolder extends ItemHolder {
    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    public void setRecyclable(boolean recyclable) {
        // Only bit 16 changes; all other flags are kept.
        flags = recyclable ? flags & ~16 : flags | 16;
    }

    public boolean isRemoved() {
        return (flags & 8) != 0;
    }
}
