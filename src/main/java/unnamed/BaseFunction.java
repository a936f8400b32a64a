/*
 * Kotlin Lambda base whose constructor just passes the arity through.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public abstract class BaseFunction extends Lambda {
    public BaseFunction(int arity) {
        super(arity);
    }
}
