package unnamed;

public final class ComposerErrors {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
