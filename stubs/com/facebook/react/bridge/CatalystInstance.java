// Stand-in for React Native's bridge instance (classic architecture): looks modules up by name.
package com.facebook.react.bridge;

public interface CatalystInstance {
    NativeModule getNativeModule(String name);
}
