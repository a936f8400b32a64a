/*
 * Prefix test through regionMatches at offset zero, optionally ignoring case, plus String.replace
 * of every literal occurrence.
 */
package unnamed;

public final class StringOps {
    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    public static String replace(String text, String oldValue, String newValue) {
        return text.replace(oldValue, newValue);
    }
}
