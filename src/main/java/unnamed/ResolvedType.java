/*
 * Immutable pair of a Java type reference and its TypeOrigin, both set once in the constructor.
 */
package unnamed;

public class ResolvedType {
    public final JavaTypeRef javaType;

    public final TypeOrigin origin;

    public ResolvedType(JavaTypeRef javaType, TypeOrigin origin) {
        this.javaType = javaType;
        this.origin = origin;
    }
}
