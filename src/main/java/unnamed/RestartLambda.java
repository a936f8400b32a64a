/*
 * Restart callback that runs a content host again with the stored modifier, content and change
 * flags when it is given a composer. The second argument is ignored, and Unit is returned.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class RestartLambda implements Function2<Object, Object, Object> {
    public final UiModifier modifier;
    public final ComposableLambda content;
    public final int changed;
    public final int caseIndex;

    public RestartLambda(UiModifier modifier, ComposableLambda content, int changed, int caseIndex) {
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
        this.caseIndex = caseIndex;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // A caseIndex of 0 calls contentHost and any other value calls contentHostImpl. Both get
        // the flags with bit 0 set, so a stored 4 is passed as 5 and a stored 5 stays 5.
        if (caseIndex == 0) {
            InteropUtils.contentHost(modifier, content, (UiComposer) composer, changed | 1);
        } else {
            InteropUtils.contentHostImpl(modifier, content, (UiComposer) composer, changed | 1);
        }
        return Unit.INSTANCE;
    }
}
