/*
 * Immutable record of a marker view and its map position, with anchor and offset values along x
 * and y that are used to place the view relative to that position.
 */
package unnamed;

import org.maplibre.android.geometry.LatLng;

public final class MarkerEntry {
    public final MarkerContentView view;
    public final LatLng position;
    public final float anchorX;
    public final float anchorY;
    public final float offsetX;
    public final float offsetY;

    public MarkerEntry(MarkerContentView view, LatLng position, float anchorX, float anchorY, float offsetX, float offsetY) {
        this.view = view;
        this.position = position;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
}
