// Stands in for Glance's session worker; appContext is the context its session work runs in.
package androidx.glance.session;

import kotlin.coroutines.CoroutineContext;
import unnamed.BackgroundWorker;

public class SessionWorker implements BackgroundWorker {
    private final CoroutineContext appContext;

    public SessionWorker(CoroutineContext appContext) {
        this.appContext = appContext;
    }

    @Override
    public CoroutineContext getAppContext() {
        return appContext;
    }
}
