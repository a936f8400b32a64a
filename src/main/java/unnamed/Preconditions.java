/*
 * Throws IllegalStateException with a message, or IllegalArgumentException whose message joins the
 * string form of each part in order; a null part appends "null".
 */
package unnamed;

public final class Preconditions {
    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void rejectArgument(Object... parts) {
        StringBuilder message = new StringBuilder();
        for (Object part : parts) {
            message.append(part);
        }
        throw new IllegalArgumentException(message.toString());
    }
}
