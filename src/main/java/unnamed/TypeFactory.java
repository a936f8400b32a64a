/*
 * Builds Kotlin KType values from a Java class, a nullability flag and nested type arguments
 * through Reflection, and wraps them as invariant type arguments so they can nest.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeProjection;

public final class TypeFactory {
    public static final KType STRING = create(String.class, false, Collections.emptyList());

    public static KType create(Class<?> javaClass, boolean nullable, List<TypeArgument> arguments) {
        KTypeProjection[] projections = new KTypeProjection[arguments.size()];
        // Projections keep the list's order, so the first argument fills the class's first type
        // parameter.
        for (int i = 0; i < projections.length; i++) {
            projections[i] = arguments.get(i).projection;
        }
        return nullable ? Reflection.nullableTypeOf(javaClass, projections) : Reflection.typeOf(javaClass, projections);
    }

    public static TypeArgument argument(Class<?> javaClass, boolean nullable, List<TypeArgument> arguments) {
        // A null list counts as no arguments; argument(String.class, true, null), for example,
        // gives an invariant String? projection.
        KType type = create(javaClass, nullable, arguments == null ? Collections.emptyList() : arguments);
        return new TypeArgument(KTypeProjection.Companion.invariant(type));
    }
}
