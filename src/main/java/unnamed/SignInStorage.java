/*
 * Process-wide store for sign-in data in private shared preferences. Each read goes through a
 * lock. A saved account is found in two steps: first an id is read from a default key, then the
 * account text is read under a key built from that id.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.concurrent.locks.ReentrantLock;

public final class SignInStorage {
    private static SignInStorage instance;
    public final ReentrantLock lock = new ReentrantLock();
    public final SharedPreferences preferences;

    private SignInStorage(Context context) {
        preferences = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    /**
     * Being synchronized makes sure that only the first caller creates the instance. The
     * application context is kept instead of the caller's context.
     */
    public static synchronized SignInStorage getInstance(Context context) {
        if (instance == null) {
            instance = new SignInStorage(context.getApplicationContext());
        }
        return instance;
    }

    public static String prefixedKey(String prefix, String id) {
        // Joins the two parts with a colon: prefix p and id 7 give p:7.
        return prefix + ":" + id;
    }

    public String getFromStore(String key) {
        lock.lock();
        try {
            // Returns null when the key is not present.
            return preferences.getString(key, null);
        } finally {
            lock.unlock();
        }
    }

    // The saved account is its stored JSON text, or null when there is none.
    public String getSavedAccount() {
        String id = getFromStore("defaultGoogleSignInAccount");
        // An empty or missing default id returns null without a second lookup; otherwise the id is
        // prefixed to form the account key.
        return TextUtils.isEmpty(id) ? null : getFromStore(prefixedKey("googleSignInAccount", id));
    }
}
