// Stand-in for MapLibre React Native's vector source module: hands a feature query on to its promise.
package org.maplibre.reactnative.components.sources.tilesources.vectorsource;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableArray;

import java.util.Arrays;

import kotlin.Unit;

public class MLRNVectorSourceModule {
    public static Unit querySourceFeatures(Promise promise, String sourceId, ReadableArray filter, MLRNVectorSource source) {
        // Resolves the arguments, not queried features.
        promise.resolve(Arrays.asList(sourceId, filter, source));
        return Unit.INSTANCE;
    }
}
