/*
 * Callback interface that declares no methods.
 */
package unnamed;

public interface VisibilityCallback {
}
