/*
 * Holds two callbacks, one named for before a run and one for after it; this class never invokes
 * either of them.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public class ScheduledTask {
    public final Function1<Object, Object> beforeRun;
    public final Function1<Object, Object> afterRun;

    public ScheduledTask(Function1<Object, Object> beforeRun, Function1<Object, Object> afterRun) {
        this.beforeRun = beforeRun;
        this.afterRun = afterRun;
    }
}
