package unnamed;

import kotlin.jvm.functions.Function2;

/** Holds a side job that runs next to a scoped task for as long as that task runs. */
public class Coordinator {
    /**
     * Stored as given; this class neither starts nor cancels it.
     */
    public final Function2<Object, Object, Object> work;

    public Coordinator(Function2<Object, Object, Object> work) {
        this.work = work;
    }
}
