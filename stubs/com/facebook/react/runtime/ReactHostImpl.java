// Stand-in for React Native's bridgeless host: holds the native modules it was given.
package com.facebook.react.runtime;

import com.facebook.react.bridge.NativeModule;
import java.util.Collection;

public class ReactHostImpl {
    private final Collection<NativeModule> nativeModules;

    public ReactHostImpl(Collection<NativeModule> nativeModules) {
        this.nativeModules = nativeModules;
    }

    public Collection<NativeModule> getNativeModules() {
        return nativeModules;
    }
}
