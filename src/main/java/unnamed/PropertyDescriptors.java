/*
 * Bundles an owner class with its class-level annotations and property descriptors; the arrays are
 * stored as passed, so they are shared with the caller.
 */
package unnamed;

public final class PropertyDescriptors {
    public final Class<?> owner;
    public final PropertyAnnotation[] annotations;
    public final PropertyDescriptor[] properties;

    public PropertyDescriptors(Class<?> owner, PropertyAnnotation[] annotations, PropertyDescriptor[] properties,
            PropertyIndex[] indexes) {
        this.owner = owner;
        this.annotations = annotations;
        this.properties = properties;
    }
}
