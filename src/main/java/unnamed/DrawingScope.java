/*
 * Contract for anything that can hand out the draw context it renders through.
 */
package unnamed;

public interface DrawingScope {
    DrawContextImpl drawContext();
}
