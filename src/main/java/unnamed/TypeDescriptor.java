/*
 * Pairs a resolved type with an untyped converter, both fixed at construction.
 */
package unnamed;

public class TypeDescriptor {
    public final ResolvedType type;

    public final Object converter;

    public TypeDescriptor(ResolvedType type, Object converter) {
        this.type = type;
        this.converter = converter;
    }
}
