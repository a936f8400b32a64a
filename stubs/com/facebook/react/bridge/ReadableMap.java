// Stand-in for React Native's read-only bridge map.
package com.facebook.react.bridge;

/**
 * Lacks hasKey, isNull and getInt, which React Native declares.
 */
public interface ReadableMap {
    ReadableMapKeySetIterator keySetIterator();

    ReadableType getType(String name);

    boolean getBoolean(String name);

    double getDouble(String name);

    String getString(String name);

    ReadableMap getMap(String name);

    ReadableArray getArray(String name);

    Dynamic getDynamic(String name);
}
