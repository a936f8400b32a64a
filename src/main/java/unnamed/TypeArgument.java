/*
 * Wraps one Kotlin type projection, fixed at construction, as a type argument.
 */
package unnamed;

import kotlin.reflect.KTypeProjection;

public class TypeArgument {
    public final KTypeProjection projection;

    public TypeArgument(KTypeProjection projection) {
        this.projection = projection;
    }
}
