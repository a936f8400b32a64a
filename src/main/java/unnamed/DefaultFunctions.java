/*
 * Holds a default migrations function that ignores its argument and always returns the shared
 * empty list.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class DefaultFunctions {
    public static final Function1 EMPTY_MIGRATIONS = context -> EmptyListValue.INSTANCE;
}
