/*
 * Static helpers that build strings by concatenation: three strings in a row, any number of
 * objects through one StringBuilder, or a number between a prefix and a suffix.
 */
package unnamed;

public final class StringJoin {
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * A null part is appended as the text "null", as plain Java concatenation also does.
     */
    public static String joinParts(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static String wrapNumber(int number, String prefix, String suffix) {
        return prefix + number + suffix;
    }
}
