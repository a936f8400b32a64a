// Stand-in for React Native's context: an Android context with the bridge instance it was given.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

public class ReactContext extends ContextWrapper {
    private final CatalystInstance catalystInstance;

    public ReactContext(Context base, CatalystInstance catalystInstance) {
        super(base);
        this.catalystInstance = catalystInstance;
    }

    public boolean isBridgeless() {
        return false;
    }

    public CatalystInstance getCatalystInstance() {
        return catalystInstance;
    }
}
