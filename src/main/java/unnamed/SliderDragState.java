/*
 * Drag state with a cancel flag, a velocity that is returned boxed as a Float, and a cell that
 * starts at 0.0.
 */
package unnamed;

public class SliderDragState {
    public final StateCell forceAwaitingDragDelta = new StateCell(0.0F);
    public boolean cancelled;
    private final float velocity;

    public SliderDragState(float velocity) {
        this.velocity = velocity;
    }

    public Object velocity() {
        return velocity;
    }

    public void cancel() {
        cancelled = true;
    }
}
