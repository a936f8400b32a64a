// Stand-in for React Native's dynamically typed bridge value.
package com.facebook.react.bridge;

public final class Dynamic {
    private final Object value;

    Dynamic(Object value) {
        this.value = value;
    }

    public ReadableType getType() {
        return ReadableType.of(value);
    }

    public ReadableArray asArray() {
        return (ReadableArray) value;
    }
}
