/*
 * Substring test that, when asked to ignore case, lower-cases both strings with the root locale
 * first.
 */
package unnamed;

import java.util.Locale;

public final class StringMatcher {
    public static boolean contains(String text, String part, boolean ignoreCase) {
        return ignoreCase ? text.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT)) : text.contains(part);
    }
}
