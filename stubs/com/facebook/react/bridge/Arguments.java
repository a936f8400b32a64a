// Stand-in for React Native's factory of bridge maps and arrays.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Arguments {
    public static WritableMap createMap() {
        return new ReadableNativeMap();
    }

    public static WritableArray createArray() {
        return new NativeArray();
    }

    /** Copies a Java map into a bridge map; nested maps and lists are copied too, numbers become doubles. */
    public static ReadableNativeMap makeNativeMap(Map<String, ?> map) {
        ReadableNativeMap result = new ReadableNativeMap();
        if (map != null) {
            map.forEach((key, value) -> result.values.put(key, toBridge(value)));
        }
        return result;
    }

    /**
     * Only maps, lists and numbers are converted here. React Native's Arguments also turns Java
     * arrays and Bundles into bridge arrays and maps.
     */
    private static Object toBridge(Object value) {
        if (value instanceof Map) {
            return makeNativeMap((Map<String, ?>) value);
        }
        if (value instanceof List) {
            NativeArray array = new NativeArray();
            for (Object item : (List<?>) value) {
                array.items.add(toBridge(item));
            }
            return array;
        }
        return value instanceof Number ? (Object) ((Number) value).doubleValue() : value;
    }

    static Object toJava(Object value) {
        if (value instanceof ReadableNativeMap) {
            return ((ReadableNativeMap) value).toHashMap();
        }
        if (value instanceof NativeArray) {
            ArrayList<Object> list = new ArrayList<>();
            for (Object item : ((NativeArray) value).items) {
                list.add(toJava(item));
            }
            return list;
        }
        return value;
    }
}
