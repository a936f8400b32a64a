/*
 * Suspending operation on a secure-store key with its options. runOperation is a static helper
 * that calls run on the given object with the same arguments.
 */
package unnamed;

import expo.modules.securestore.SecureStoreOptions;
import kotlin.coroutines.Continuation;

public interface SecureStoreAccess {
    Object run(String key, SecureStoreOptions options, Continuation<Object> continuation);

    static Object runOperation(SecureStoreAccess access, String key, SecureStoreOptions options, Continuation<Object> continuation) {
        return access.run(key, options, continuation);
    }
}
