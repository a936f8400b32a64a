/*
 * Adapts a composable content lambda to a two-argument function; of the constructor arguments,
 * only content is kept.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public class ContentLambda implements Function2<Object, Object, Object> {
    public final ComposableLambda content;

    public ContentLambda(UiModifier modifier, MutableValue hostState, ComposableLambda content, int caseIndex) {
        this.content = content;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Passes 0 as changed whatever the caller gave, so the content sees no change flags.
        return content.invoke(composer, 0);
    }
}
