/*
 * Binds a local value in the composer's locals only while the content runs, then restores the
 * earlier binding or removes the key.
 */
package unnamed;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;

public final class LocalProvider {
    public static void provide(Pair provided, Function2 content, UiComposerImpl composer, int changed) {
        LocalKey key = (LocalKey) provided.getFirst();
        boolean had = composer.locals.containsKey(key);
        Object previous = composer.locals.put(key, provided.getSecond());
        try {
            content.invoke(composer, changed >> 3 & 14);
        } finally {
            // The restore in finally runs even when the content throws; containsKey is checked
            // first because an earlier null value would otherwise look the same as no binding.
            if (had) {
                composer.locals.put(key, previous);
            } else {
                composer.locals.remove(key);
            }
        }
    }
}
