/*
 * Appends a semantics element built from the properties lambda to the modifier; the
 * mergeDescendants argument is not used.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class Semantics {
    public static UiModifier semantics(UiModifier modifier, boolean mergeDescendants, Function1 properties) {
        return modifier.then(UiModifier.of(properties));
    }
}
