/*
 * Converts a Kotlin KType into a JavaTypeRef by recursing through its type arguments and then
 * reading the raw Java class and the nullability.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeProjection;

public final class TypeConversions {
    // Star projections have no type and become null arguments.
    public static JavaTypeRef toJavaType(KType type) {
        List<JavaTypeRef> arguments = new ArrayList<>();
        for (KTypeProjection projection : type.getArguments()) {
            KType argument = projection.getType();
            arguments.add(argument == null ? null : toJavaType(argument));
        }
        // The cast expects a class classifier; a type-parameter classifier makes it throw
        // ClassCastException. For List<String?>, String? becomes a nullable ref with no arguments
        // inside the ref for List.
        Class<?> rawType = JvmClassMappingKt.getJavaClass((KClass<?>) type.getClassifier());
        return new JavaTypeRef(rawType, type.isMarkedNullable(), arguments);
    }
}
