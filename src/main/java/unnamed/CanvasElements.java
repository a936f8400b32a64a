/*
 * canvas records one element: the modifier followed by a modifier built from onDraw, appended to
 * the composer's emitted list.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class CanvasElements {
    public static void canvas(int changed, UiComposerImpl composer, UiModifier modifier, Function1 onDraw) {
        composer.emitted.add(modifier.then(UiModifier.of(onDraw)));
    }
}
