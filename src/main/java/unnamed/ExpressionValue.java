/*
 * Immutable wrapper around one parsed value, such as a list of expression parts.
 */
package unnamed;

public final class ExpressionValue {
    public final Object value;

    public ExpressionValue(Object value) {
        this.value = value;
    }
}
