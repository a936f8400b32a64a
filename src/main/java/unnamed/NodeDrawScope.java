/*
 * Draw-time helper over a CanvasScope. It converts dp to pixels using the draw context's density
 * and lets the current DrawNode draw itself.
 */
package unnamed;

public final class NodeDrawScope {
    public final CanvasScope canvasScope;
    public DrawNode currentNode;

    public NodeDrawScope(CanvasScope canvasScope) {
        this.canvasScope = canvasScope;
    }

    /**
     * For example, 8dp at density 2.5 gives 20px.
     */
    public float toPx(float dp) {
        return dp * canvasScope.drawContext.getDensity().density;
    }

    public LayoutDir getLayoutDirection() {
        return canvasScope.drawContext.getLayoutDirection();
    }

    public void drawContent() {
        // drawContent does nothing while no node is set.
        if (currentNode != null) {
            currentNode.draw(this);
        }
    }
}
