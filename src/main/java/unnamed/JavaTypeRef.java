/*
 * A Java type as a raw class, a nullability flag and nested JavaTypeRef arguments, so List<String>
 * is List with one String argument.
 */
package unnamed;

import java.util.List;

public class JavaTypeRef {
    public final Class<?> rawType;

    public final boolean nullable;

    public final List<JavaTypeRef> arguments;

    public JavaTypeRef(Class<?> rawType, boolean nullable, List<JavaTypeRef> arguments) {
        this.rawType = rawType;
        this.nullable = nullable;
        this.arguments = arguments;
    }
}
