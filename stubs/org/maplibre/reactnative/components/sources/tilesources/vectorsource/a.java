// Stand-in for MapLibre React Native's vector source query argument (obfuscated name kept).
package org.maplibre.reactnative.components.sources.tilesources.vectorsource;

public class a {
}
