/*
 * Null-safe equality: two nulls are equal, and one null never equals a non-null value.
 */
package unnamed;

import java.util.Objects;

public final class Equality {
    public static boolean same(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
