/*
 * Empty interface; implementers take on no methods.
 */
package unnamed;

public interface VisibilityKind {
}
