/*
 * Holds the annotation type given as the first constructor argument.
 */
package unnamed;

public final class PropertyAnnotation {
    public final Class<?> type;

    public PropertyAnnotation(Class<?> type, boolean inherited, VerificationHandler handler, int flags) {
        this.type = type;
    }
}
