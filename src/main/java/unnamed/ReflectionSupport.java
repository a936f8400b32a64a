/*
 * Thin bridge to Kotlin reflection. It converts a Java class to its KClass and builds KType values
 * for a class, either plain or with one type argument, by delegating to kotlin.jvm reflection
 * helpers.
 */
package unnamed;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeProjection;

public final class ReflectionSupport {
    public static final ReflectionSupport factory = new ReflectionSupport();

    public KClass<?> kotlinClass(Class<?> javaClass) {
        return JvmClassMappingKt.getKotlinClass(javaClass);
    }

    public static KType typeOf(Class<?> javaClass) {
        return Reflection.typeOf(javaClass);
    }

    public static KType typeWithArgument(Class<?> javaClass, KTypeProjection argument) {
        return Reflection.typeOf(javaClass, argument);
    }
}
