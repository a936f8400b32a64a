package unnamed;

public final class BuildErrors {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
