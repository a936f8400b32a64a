// Stand-in for React Native's bridge value type tag.
package com.facebook.react.bridge;

public enum ReadableType {
    Null, Boolean, Number, String, Map, Array;

    static ReadableType of(Object value) {
        if (value == null) {
            return Null;
        }
        if (value instanceof Boolean) {
            return Boolean;
        }
        if (value instanceof Number) {
            return Number;
        }
        if (value instanceof CharSequence) {
            return String;
        }
        // React Native's enum has no such lookup. Here any other value becomes Array.
        return value instanceof ReadableMap ? Map : Array;
    }
}
