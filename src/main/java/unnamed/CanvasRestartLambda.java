/*
 * Keeps the arguments of a coloredCanvas call so that it can be made again later with a composer;
 * invoke repeats the call with the same values and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class CanvasRestartLambda implements Function2<Object, Object, Object> {
    public final String description;
    public final UiModifier modifier;
    public final Thunk onClick;
    public final Thunk valueProvider;
    public final long color;
    public final int changed;

    public CanvasRestartLambda(String description, UiModifier modifier, Thunk onClick, Thunk valueProvider, long color,
            int changed) {
        this.description = description;
        this.modifier = modifier;
        this.onClick = onClick;
        this.valueProvider = valueProvider;
        this.color = color;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // The lowest bit of changed is set on every rerun; for example, changed 4 reaches the call
        // as 5.
        InteropUtils.coloredCanvas(description, modifier, onClick, valueProvider, color, (UiComposer) composer,
                changed | 1);
        return Unit.INSTANCE;
    }
}
