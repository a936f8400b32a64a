/*
 * check verifies through TypeIntrinsics that function has the given arity.
 */
package unnamed;

import kotlin.jvm.internal.TypeIntrinsics;

public final class Arity {
    public static void check(int arity, Object function) {
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(function, arity);
    }
}
