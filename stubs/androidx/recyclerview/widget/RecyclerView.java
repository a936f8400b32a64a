// Stand-in for androidx RecyclerView: a ViewGroup that keeps item holders, a pending accessibility queue and
// the raw attach/detach entry points its child helper uses; postAnimationRunner() posts its item animator's
// pending animations.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

import unnamed.ItemHolder;

public class RecyclerView extends ViewGroup {
    public static final Map<View, ItemHolder> HOLDERS = new WeakHashMap<>();

    public final ArrayList<ItemHolder> mPendingAccessibilityImportanceChange = new ArrayList<>();
    public Object mItemAnimator;
    public final Recycler mRecycler = new Recycler();
    private int layoutOrScrollCounter;
    private boolean animationRunnerPosted;

    public RecyclerView(Context context) {
        super(context);
    }

    public static ItemHolder getChildViewHolderInt(View child) {
        return child == null ? null : HOLDERS.get(child);
    }

    public static void attachViewToParent(RecyclerView recyclerView, View child, int index, ViewGroup.LayoutParams params) {
        recyclerView.attachViewToParent(child, index, params);
    }

    public static void detachViewFromParent(RecyclerView recyclerView, int index) {
        recyclerView.detachViewFromParent(index);
    }

    public boolean isComputingLayout() {
        return layoutOrScrollCounter > 0;
    }

    /**
     * Omits the adapter and layout manager that the real RecyclerView's label also lists.
     */
    public String exceptionLabel() {
        return " " + super.toString() + ", context:" + getContext();
    }

    public void postAnimationRunner() {
        if (!animationRunnerPosted) {
            animationRunnerPosted = true;
            postOnAnimation(() -> {
                animationRunnerPosted = false;
                if (mItemAnimator instanceof ItemAnimator animator) animator.runPendingAnimations();
            });
        }
    }

    public void addAnimatingView(ItemHolder holder) {
        View view = holder.itemView;
        if (view.getParent() != this) {
            addView(view);
        }
    }

    /**
     * Every child is simply placed at the top-left at its measured size, whereas the real
     * RecyclerView hands layout to its LayoutManager.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutOrScrollCounter++;
        try {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
            }
        } finally {
            layoutOrScrollCounter--;
        }
        for (ItemHolder holder : mPendingAccessibilityImportanceChange) {
            if (holder.itemView.getParent() == this && holder.pendingImportance != -1) {
                holder.itemView.setImportantForAccessibility(holder.pendingImportance);
                holder.pendingImportance = -1;
            }
        }
        mPendingAccessibilityImportanceChange.clear();
    }

    public abstract static class ItemAnimator {
        public abstract void runPendingAnimations();
    }

    public static final class Recycler {
        final ArrayList<ItemHolder> scrap = new ArrayList<>();

        public void unscrapView(ItemHolder holder) {
            scrap.remove(holder);
        }
    }
}
