// Stand-in for MapLibre's map projection: a plain equirectangular mapping around the camera centre.
package org.maplibre.android.maps;

import android.graphics.PointF;

import org.maplibre.android.geometry.LatLng;

public class Projection {
    private final LatLng center;
    private final float pixelsPerDegree;
    private final PointF screenCenter;

    public Projection(LatLng center, float pixelsPerDegree, PointF screenCenter) {
        this.center = center;
        this.pixelsPerDegree = pixelsPerDegree;
        this.screenCenter = screenCenter;
    }

    public PointF toScreenLocation(LatLng position) {
        // Latitude maps linearly here, unlike MapLibre's Web Mercator projection.
        return new PointF(screenCenter.x + (float) (position.longitude - center.longitude) * pixelsPerDegree,
                screenCenter.y - (float) (position.latitude - center.latitude) * pixelsPerDegree);
    }
}
