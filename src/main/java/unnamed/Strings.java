/*
 * Concatenates the prefix, the value's string form and the suffix into one string.
 */
package unnamed;

public final class Strings {
    public static String wrap(Object value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
