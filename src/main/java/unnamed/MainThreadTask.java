package unnamed;

import kotlin.jvm.functions.Function1;

public class MainThreadTask implements Runnable {
    public final int caseIndex;
    public final Function1 callback;

    public MainThreadTask(int caseIndex, Function1 callback) {
        this.caseIndex = caseIndex;
        this.callback = callback;
    }

    /** Tells the callback that no image came. */
    @Override
    public void run() {
        callback.invoke(null);
    }
}
