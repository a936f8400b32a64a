/*
 * Wraps a two-argument function so callers can ask whether it handles a list of changes, given a
 * log; the function's Boolean is unboxed, so a null result throws NullPointerException.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ResolverHolder {
    private final Function2<List<Object>, Log2, Boolean> resolver;

    public ResolverHolder(Function2<List<Object>, Log2, Boolean> resolver) {
        this.resolver = resolver;
    }

    public boolean handles(List<Object> changes, Log2 log) {
        return resolver.invoke(changes, log);
    }
}
