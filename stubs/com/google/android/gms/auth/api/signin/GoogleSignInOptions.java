// Stand-in for Play services sign-in options: parses the stored JSON form; no real sign-in.
package com.google.android.gms.auth.api.signin;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleSignInOptions {
    private final JSONObject json;

    private GoogleSignInOptions(JSONObject json) {
        this.json = json;
    }

    public static GoogleSignInOptions fromJson(String serialized) throws JSONException {
        return new GoogleSignInOptions(new JSONObject(serialized));
    }
}
