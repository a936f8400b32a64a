package unnamed;

import kotlin.jvm.functions.Function1;

public final class DefaultFunctions {
    /** Migrations producer that gives no migrations. */
    public static final Function1 EMPTY_MIGRATIONS = context -> EmptyListValue.INSTANCE;
}
