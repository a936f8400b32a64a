package unnamed;

public final class PropertyAnnotation {
    public final Class<?> type;
    public final boolean inherited;
    public final VerificationHandler handler;
    public final int flags;

    public PropertyAnnotation(Class<?> type, boolean inherited, VerificationHandler handler, int flags) {
        this.type = type;
        this.inherited = inherited;
        this.handler = handler;
        this.flags = flags;
    }
}
