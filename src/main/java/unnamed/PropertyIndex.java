package unnamed;

public final class PropertyIndex {
    public final int value;

    public PropertyIndex(int value) {
        this.value = value;
    }
}
