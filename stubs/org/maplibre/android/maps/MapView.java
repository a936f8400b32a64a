// Stand-in for MapLibre's map view, which the marker manager only keeps a reference to.
package org.maplibre.android.maps;

public class MapView {
}
