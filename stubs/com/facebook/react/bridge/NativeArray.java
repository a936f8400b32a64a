// Stand-in for React Native's native bridge array: keeps its items in order.
package com.facebook.react.bridge;

import java.util.ArrayList;

public class NativeArray implements WritableArray {
    final ArrayList<Object> items = new ArrayList<>();

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public ReadableType getType(int index) {
        return ReadableType.of(items.get(index));
    }

    @Override
    public boolean getBoolean(int index) {
        return (Boolean) items.get(index);
    }

    @Override
    public double getDouble(int index) {
        return ((Number) items.get(index)).doubleValue();
    }

    @Override
    public String getString(int index) {
        return (String) items.get(index);
    }

    @Override
    public ReadableMap getMap(int index) {
        return (ReadableMap) items.get(index);
    }

    @Override
    public ReadableArray getArray(int index) {
        return (ReadableArray) items.get(index);
    }

    @Override
    public void pushBoolean(boolean value) {
        items.add(value);
    }

    @Override
    public void pushDouble(double value) {
        items.add(value);
    }

    @Override
    public void pushString(String value) {
        items.add(value);
    }

    /**
     * Any ReadableArray is stored as given, whereas React Native's writable native array accepts
     * only its own native arrays.
     */
    @Override
    public void pushArray(ReadableArray value) {
        items.add(value);
    }

    @Override
    public void pushMap(ReadableMap value) {
        items.add(value);
    }
}
