/*
 * Mutable, raw-typed bookkeeping: a Bundle of pending results, parsed results, launched keys, maps
 * between keys and request codes in both directions, and per-key callbacks and lifecycles.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;

public final class LaunchRegistry {
    public final Bundle pendingResults = new Bundle();
    public final HashMap parsedResults = new HashMap();
    public final ArrayList launchedKeys = new ArrayList();
    public final HashMap keyToRequestCode = new HashMap();
    public final HashMap requestCodeToKey = new HashMap();
    public final HashMap keyToCallback = new HashMap();
    public final HashMap keyToLifecycle = new HashMap();
}
