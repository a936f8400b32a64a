/*
 * Wraps one ScrollLogic instance in a final field, with no behaviour of its own.
 */
package unnamed;

public final class AnimatableHolder {
    public final ScrollLogic logic;

    public AnimatableHolder(ScrollLogic logic) {
        this.logic = logic;
    }
}
