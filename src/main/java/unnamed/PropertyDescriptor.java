/*
 * Describes a property by name, annotations and the provider used to get and set it; only these
 * three constructor arguments are kept as fields.
 */
package unnamed;

public final class PropertyDescriptor {
    public final String name;
    public final PropertyAnnotation[] annotations;
    public final PropertyProvider provider;

    public PropertyDescriptor(String name, PropertyVisibility visibility, PropertyAnnotation[] annotations,
            PropertyTypes type, int index, PropertyProvider provider) {
        this.name = name;
        this.annotations = annotations;
        this.provider = provider;
    }
}
