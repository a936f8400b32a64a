/*
 * A single shared instance holds one main-looper Handler. isDispatchNeeded compares the current
 * thread's looper, which is null on a thread without one, so calls from any other thread post the
 * block to the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

/** Runs on the main looper, in place when already there. */
public final class MainDispatcher extends CoroutineDispatcher {
    public static final MainDispatcher instance = new MainDispatcher();
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        return Looper.myLooper() != Looper.getMainLooper();
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        handler.post(block);
    }
}
