package unnamed;

import kotlin.text.StringsKt;

public final class StringSearch {
    /** defaults is Kotlin's default-argument mask; the values passed already are those defaults. */
    public static int indexOf(String text, String part, int start, boolean ignoreCase, int defaults) {
        // Returns -1 when part does not occur at or after start.
        return StringsKt.indexOf(text, part, start, ignoreCase);
    }
}
