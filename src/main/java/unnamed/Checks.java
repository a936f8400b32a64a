/*
 * Static helpers that only throw: two raise IllegalArgumentException, one of them after appending
 * the detail to the message builder, and failUnexpected raises IllegalStateException.
 */
package unnamed;

public final class Checks {
    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failWithDetail(StringBuilder message, String detail) {
        throw new IllegalArgumentException(message.append(detail).toString());
    }

    public static void failUnexpected() {
        throw new IllegalStateException("Unexpected state");
    }
}
