package unnamed;

/**
 * A node that draws itself into the scope it is given.
 */
public interface DrawNode {
    void draw(NodeDrawScope scope);
}
