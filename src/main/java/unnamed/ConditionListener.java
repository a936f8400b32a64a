/*
 * Callback that receives changed values along with the evaluation input.
 */
package unnamed;

public interface ConditionListener {
    void onChanged(Object values, EvaluationInput input);
}
