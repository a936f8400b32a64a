package unnamed;

public final class PropertyDescriptor {
    public final String name;
    public final PropertyVisibility visibility;
    public final PropertyAnnotation[] annotations;
    public final PropertyTypes type;
    public final int index;
    public final PropertyProvider provider;

    public PropertyDescriptor(String name, PropertyVisibility visibility, PropertyAnnotation[] annotations,
            PropertyTypes type, int index, PropertyProvider provider) {
        this.name = name;
        this.visibility = visibility;
        this.annotations = annotations;
        this.type = type;
        this.index = index;
        this.provider = provider;
    }
}
