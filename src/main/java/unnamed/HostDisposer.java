package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class HostDisposer implements Function1<Object, Object> {
    public final ViewHost host;

    /**
     * caseIndex is not used.
     */
    public HostDisposer(ViewHost host, int caseIndex) {
        this.host = host;
    }

    /** The effect: gives back what disposes of the host when the effect leaves. */
    @Override
    public Object invoke(Object scope) {
        return (Thunk) () -> {
            // Disposal waits until the returned thunk runs; invoke itself does not dispose.
            host.dispose();
            return Unit.INSTANCE;
        };
    }
}
