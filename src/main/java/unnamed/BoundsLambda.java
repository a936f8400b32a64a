/*
 * Returns the provider's bounds when there is a provider and it yields a non-null value; otherwise
 * it returns a Rect from the origin to the coordinates' width and height.
 */
package unnamed;

import android.graphics.Rect;

public class BoundsLambda implements Thunk {
    public final Thunk boundsProvider;
    public final NodeCoordinates coordinates;

    public BoundsLambda(Thunk boundsProvider, int caseIndex, NodeCoordinates coordinates) {
        this.boundsProvider = boundsProvider;
        this.coordinates = coordinates;
    }

    @Override
    public Object invoke() {
        Object bounds = boundsProvider != null ? boundsProvider.invoke() : null;
        return bounds != null ? bounds : new Rect(0, 0, coordinates.width, coordinates.height);
    }
}
