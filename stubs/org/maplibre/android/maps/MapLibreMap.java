// Stand-in for MapLibre's map object: its projection and the style images added to it.
package org.maplibre.android.maps;

import android.graphics.Bitmap;

import java.util.HashMap;

public class MapLibreMap {
    public final Projection projection;
    public final HashMap<String, Bitmap> images = new HashMap<>();

    public MapLibreMap(Projection projection) {
        this.projection = projection;
    }
}
