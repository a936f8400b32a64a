/*
 * RecyclerView item animator that queues holders and starts their animations in one batch.
 * animateMove queues a move with the view offset back to its old place. runPendingAnimations fades
 * removals out, slides moves to zero translation and fades additions in, then clears all three
 * queues.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class ItemAnimation extends RecyclerView.ItemAnimator {
    public final ArrayList<ItemViewHolder> pendingAdditions = new ArrayList<>();
    public final ArrayList<ItemViewHolder> pendingRemovals = new ArrayList<>();
    public final ArrayList<ItemViewHolder> pendingMoves = new ArrayList<>();

    // The view is offset back to where it was; false when it did not move.
    public boolean animateMove(ItemViewHolder holder, int fromLeft, int fromTop, int toLeft, int toTop) {
        View view = holder.itemView;
        // Translation left over from an unfinished animation is added, so the move starts where
        // the view is drawn now.
        fromLeft += (int) view.getTranslationX();
        fromTop += (int) view.getTranslationY();
        resetAnimation(holder);
        int deltaX = toLeft - fromLeft;
        int deltaY = toTop - fromTop;
        if (deltaX == 0 && deltaY == 0) return false;
        // Moving from left 0 to left 100 gives deltaX 100 and translation -100, which keeps the
        // view drawn at 0 until the batch slides it.
        view.setTranslationX(-deltaX);
        view.setTranslationY(-deltaY);
        pendingMoves.add(holder);
        return true;
    }

    public void resetAnimation(ItemViewHolder holder) {
        holder.itemView.animate().cancel();
        pendingAdditions.remove(holder);
        pendingRemovals.remove(holder);
        pendingMoves.remove(holder);
    }

    @Override
    public void runPendingAnimations() {
        for (ItemViewHolder holder : pendingRemovals) holder.itemView.animate().alpha(0F);
        for (ItemViewHolder holder : pendingMoves) holder.itemView.animate().translationX(0F).translationY(0F);
        for (ItemViewHolder holder : pendingAdditions) holder.itemView.animate().alpha(1F);
        pendingRemovals.clear();
        pendingMoves.clear();
        pendingAdditions.clear();
    }
}
