// Stand-in for MapLibre's geographic coordinate.
package org.maplibre.android.geometry;

public class LatLng {
    public final double latitude;
    public final double longitude;

    /**
     * Accepts any latitude, unlike MapLibre, which throws on invalid values.
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
