/*
 * Marker interface for evaluation inputs, declaring no methods at all.
 */
package unnamed;

public interface EvaluationInput {}
