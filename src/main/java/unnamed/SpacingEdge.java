/*
 * Edges and edge groups that a spacing value can apply to.
 */
package unnamed;

public enum SpacingEdge {
    LEFT, TOP, RIGHT, BOTTOM, START, END, HORIZONTAL, VERTICAL, ALL, BLOCK, BLOCK_END, BLOCK_START
}
