/*
 * Final class with no members, used only as a type.
 */
package unnamed;

public final class GraphicsLayerRef {
}
