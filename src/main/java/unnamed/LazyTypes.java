/*
 * Converts a Kotlin KType into a ResolvedType whose origin is REFLECTED.
 */
package unnamed;

import kotlin.reflect.KType;

public final class LazyTypes {
    public static ResolvedType fromType(KType type) {
        return new ResolvedType(TypeConversions.toJavaType(type), TypeOrigin.REFLECTED);
    }
}
