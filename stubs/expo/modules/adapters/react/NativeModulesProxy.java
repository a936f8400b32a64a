// Stand-in for the app framework's React adapter module that proxies its native modules to JavaScript.
package expo.modules.adapters.react;

import com.facebook.react.bridge.NativeModule;

public class NativeModulesProxy implements NativeModule {
}
