package unnamed;

public abstract class MessageBuilder {
    public Object instance;
    private boolean built;

    protected MessageBuilder(Object instance) {
        this.instance = instance;
    }

    protected abstract Object copy(Object message);

    /** A built message is never changed: the first write after build works on a copy. */
    public void copyOnWrite() {
        if (built) {
            instance = copy(instance);
            built = false;
        }
    }

    public Object build() {
        // Marks the instance as shared, so the next copyOnWrite copies it before any change.
        built = true;
        return instance;
    }
}
