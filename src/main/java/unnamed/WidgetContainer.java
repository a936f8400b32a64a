/*
 * Layout widget holding child widgets, a dependency graph and an optimization level;
 * updateHierarchy sizes the children against this container.
 */
package unnamed;

import java.util.ArrayList;

public class WidgetContainer extends LayoutWidget {
    public final ArrayList<LayoutWidget> children = new ArrayList<>();
    public final DependencyGraph dependencyGraph = new DependencyGraph();
    public int optimizationLevel;

    // Solves the one constraint kept here: a match-constraint side fills the container.
    public void updateHierarchy() {
        for (LayoutWidget child : children) {
            // Index 0 is the horizontal behavior and index 1 the vertical one, so a child that
            // matches in width only takes the container's width, say 300, and keeps its own
            // height.
            if (child.dimensionBehaviors[0] == SizeBehavior.MATCH_CONSTRAINT) {
                child.setWidth(getWidth());
            }
            if (child.dimensionBehaviors[1] == SizeBehavior.MATCH_CONSTRAINT) {
                child.setHeight(getHeight());
            }
        }
    }
}
