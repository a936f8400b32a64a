/*
 * Empty marker interface; MeasuredItem stores one as the item's animator.
 */
package unnamed;

public interface ItemAnimator {
}
