/*
 * Immutable configuration for a named store: its corruption handler, a function that produces
 * migrations, and a task scope.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public class StoreDelegate {
    public final String name;
    public final CorruptionHandler corruptionHandler;
    public final Function1 produceMigrations;
    public final TaskScope scope;

    public StoreDelegate(String name, CorruptionHandler corruptionHandler, Function1 produceMigrations,
            TaskScope scope) {
        this.name = name;
        this.corruptionHandler = corruptionHandler;
        this.produceMigrations = produceMigrations;
        this.scope = scope;
    }
}
