/*
 * Carries one mutable rebuild flag, which is true in every new graph.
 */
package unnamed;

public final class DependencyGraph {
    public boolean needsRebuild = true;
}
