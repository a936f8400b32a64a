package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Holds the block that recomposes a group; it is null until assigned.
 */
public class RestartScope {
    /** Composes the group again when invoked with a composer and change flags. */
    public Function2 block;
}
