/*
 * A ReactContext that reports bridgeless mode unconditionally and carries the ReactHostImpl it was
 * made with, so code that holds the context can reach the host.
 */
package unnamed;

import android.content.Context;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.runtime.ReactHostImpl;

public class BridgelessContext extends ReactContext {
    public final ReactHostImpl reactHost;

    public BridgelessContext(Context base, ReactHostImpl reactHost) {
        super(base, null);
        this.reactHost = reactHost;
    }

    @Override
    public boolean isBridgeless() {
        return true;
    }
}
