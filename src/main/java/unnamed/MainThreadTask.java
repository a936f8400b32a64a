/*
 * Runnable that calls a one-argument callback with a null argument each time run is called.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public class MainThreadTask implements Runnable {
    public final Function1 callback;

    public MainThreadTask(int caseIndex, Function1 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.invoke(null);
    }
}
