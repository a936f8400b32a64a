/*
 * Immutable record of one measured item: index, lane, placeables, key, a visual offset held in a
 * long, alignment, layout direction, animator and a reverse-layout flag, all set once by the
 * constructor.
 */
package unnamed;

import java.util.List;

public class MeasuredItem {
    public final int index;
    public final int lane;
    /**
     * The list is stored as given and not copied, so later changes to the caller's list show
     * through here.
     */
    public final List placeables;
    public final long visualOffset;
    public final Object key;
    public final ItemLayoutDirection layoutDirection;
    public final HorizontalAlign horizontalAlign;
    public final VerticalAlign verticalAlign;
    public final ItemAnimator animator;
    public final boolean reverseLayout;

    public MeasuredItem(int index, int lane, List placeables, long visualOffset, Object key,
            ItemLayoutDirection layoutDirection, HorizontalAlign horizontalAlign, VerticalAlign verticalAlign,
            ItemAnimator animator, boolean reverseLayout) {
        this.index = index;
        this.lane = lane;
        this.placeables = placeables;
        this.visualOffset = visualOffset;
        this.key = key;
        this.layoutDirection = layoutDirection;
        this.horizontalAlign = horizontalAlign;
        this.verticalAlign = verticalAlign;
        this.animator = animator;
        this.reverseLayout = reverseLayout;
    }
}
