/*
 * Mutable box with one public float field, defaulting to 0.
 */
package unnamed;

public final class FloatHolder {
    public float element;
}
