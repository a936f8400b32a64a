// Stand-in for React Native's JavaScript instance (bridgeless architecture); no JavaScript engine runs here.
package com.facebook.react.runtime;

import com.facebook.react.bridge.NativeArray;

public interface ReactInstance {
    void callFunctionOnModule(String moduleName, String methodName, NativeArray args);
}
