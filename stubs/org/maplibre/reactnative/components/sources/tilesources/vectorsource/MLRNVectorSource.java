// Stand-in for MapLibre React Native's vector source query argument.
package org.maplibre.reactnative.components.sources.tilesources.vectorsource;

public class MLRNVectorSource {
}
