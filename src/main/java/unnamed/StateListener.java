/*
 * Callback that receives a value together with the task scope it arrives in.
 */
package unnamed;

public interface StateListener {
    void onState(TaskScope scope, Object value);
}
