package unnamed;

import kotlin.jvm.functions.Function2;

public class ContentLambda implements Function2<Object, Object, Object> {
    public final UiModifier modifier;
    public final MutableValue hostState;
    public final ComposableLambda content;
    public final int caseIndex;

    public ContentLambda(UiModifier modifier, MutableValue hostState, ComposableLambda content, int caseIndex) {
        this.modifier = modifier;
        this.hostState = hostState;
        this.content = content;
        this.caseIndex = caseIndex;
    }

    /** Composes the hosted content. */
    @Override
    public Object invoke(Object composer, Object changed) {
        return content.invoke(composer, 0);
    }
}
