package unnamed;

public final class Log2 {
    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }
}
