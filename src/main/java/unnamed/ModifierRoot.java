/*
 * Exposes one shared UiModifier instance, created once when the class loads.
 */
package unnamed;

public final class ModifierRoot {
    public static final UiModifier INSTANCE = new UiModifier();
}
