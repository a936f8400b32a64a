/*
 * Collects static helpers that several parts of an Android app share: Compose effect and remember
 * helpers, directional focus geometry, React Native and Gson value conversion, manifest
 * parent-activity lookup, text-buffer highlight and handwriting fallback edits, small list
 * factories, palette color sets and Drawable, resource and emoji-font setup. Most helpers stand
 * alone, but some call each other in fixed chains: contentHost passes into contentHostImpl, which
 * calls rememberViewHost, which ends in disposableEffect; beamBeats builds on beamsOverlap and
 * majorAxisDistance; the JSON converters recurse into each other. STATE_SAVER is shared by
 * saveState and restoreState. The color-set helpers keep their results in fields of the palette
 * they are given. Five abstract compare-and-set hooks at the end are left for subclasses to
 * supply.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.HandwritingGesture;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.NoSuchKeyException;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.soloader.SoLoader;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import expo.modules.adapters.react.NativeModulesProxy;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Abstract only so that subclasses can supply the five atomic hooks at the bottom. Every other
 * member is static and needs no instance.
 */
public abstract class InteropUtils implements UtilityMarker, AtomicOperations {
    public static boolean cachedClassFetched;
    public static Field secondCachedField;
    public static boolean secondCachedFieldFetched;
    public static Field thirdCachedField;
    public static boolean thirdCachedFieldFetched;
    public static Field cachedField;
    public static boolean cachedFieldFetched;
    public static Class cachedClass;
    /**
     * Shared zero-length array, so callers that need an empty module list can reuse one instance
     * instead of allocating.
     */
    public static final ModuleEntry[] EMPTY_MODULES = new ModuleEntry[0];
    public static final ComposableLambda PRIMARY_CONTENT;
    public static final ComposableLambda SECONDARY_CONTENT;
    public static final StaticRegistry REGISTRY;
    public static final ModeHolder MODE_HOLDER;
    public static final StateSaver STATE_SAVER;

    static {
        // Each composable lambda wraps an IndexedLambda body selected by its index. The int keys
        // and the false flag are passed to ComposableLambda exactly as given.
        IndexedLambda primaryBody = new IndexedLambda(19);
        PRIMARY_CONTENT = new ComposableLambda(954879418, false, primaryBody);
        IndexedLambda secondaryBody = new IndexedLambda(20);
        SECONDARY_CONTENT = new ComposableLambda(1918065384, false, secondaryBody);
        REGISTRY = new StaticRegistry();
        MODE_HOLDER = new ModeHolder(2);
        // saveState and restoreState use this saver for the content half of a SavedTextState, so
        // the two methods must keep using the same instance.
        STATE_SAVER = new StateSaver(23);
    }

    /**
     * The composer is cast to UiComposerImpl to reach its effectContext, so any other UiComposer
     * implementation fails with ClassCastException.
     */
    public static final EffectScope createEffectScope(UiComposer composer) {
        return new ContextScope(((UiComposerImpl) composer).effectContext);
    }

    /**
     * Returns a mutable builder that build() later seals as read-only.
     */
    public static CollectionBuilder createBuilder() {
        return new CollectionBuilder(10);
    }

    /**
     * Bit 0 of defaults replaces value with the default 1.0. For example, primaryParams(4f, 1)
     * gives a first field of 1.0 and primaryParams(4f, 0) gives 4.0. The other five fields are
     * fixed.
     */
    public static FloatParams primaryParams(float value, int defaults) {
        float resolved = (defaults & 1) != 0 ? 1.0F : value;
        return new FloatParams(resolved, 1.0F, 1.0F, 3.0F, 8.0F, 1.0F);
    }

    // Returns 3 (failed) without fallback text, 5 (fallback) after inserting it.
    public static int fallbackOnTextState(EditableTextState state, HandwritingGesture gesture) {
        // These steps clear the change tracker, drop any highlight, run the transform and commit
        // with MergeIfPossible, then refresh the modified flag. They match the collapsed-range
        // branch of setHighlightRange, so the highlight is removed and committed even when the
        // method goes on to return 3.
        TextBufferState bufferState = state.bufferState;
        InputTransform transform = state.transform;
        UndoBehavior behavior = UndoBehavior.MergeIfPossible;
        bufferState.buffer.changeTracker().clear();
        EditBuffer buffer = bufferState.buffer;
        buffer.highlight = null;
        state.applyTransform(buffer);
        TextBufferState.commit(bufferState, transform, true, behavior);
        bufferState.updateState(true);
        bufferState.modifiedState.setValue(bufferState.buffer.modified);
        // The highlight is cleared before this check, so a gesture with no fallback text still
        // leaves the buffer without a highlight.
        String fallbackText = gesture.getFallbackText();
        if (fallbackText == null) {
            return 3;
        }
        // Inserts the fallback text through replaceTextWithDefaults. The trailing 28 is that
        // method's defaults mask and is passed as given.
        EditableTextState.replaceTextWithDefaults(state, fallbackText, null, false, false, 28);
        return 5;
    }

    public static int fallbackOnCommit(HandwritingGesture gesture, EditCommandSink sink) {
        // Uses the same 3 and 5 result codes as fallbackOnTextState but goes through a command
        // sink, and it never touches any highlight.
        String fallbackText = gesture.getFallbackText();
        if (fallbackText == null) {
            return 3;
        }
        // The whole fallback text is sent as one CommitTextCommand, with 1 as its second argument.
        sink.invoke(new CommitTextCommand(fallbackText, 1));
        return 5;
    }

    public static final MeasuredItem measureItem(ItemMeasureScope scope, int index, long constraints, KeyIndexMap keyMap,
            long visualOffset, ItemLayoutDirection layoutDirection, HorizontalAlign horizontalAlign,
            VerticalAlign verticalAlign, ItemAnimator animator, boolean reverseLayout, int lane,
            IntObjectCache cache) {
        // The key is read before the cache check, so it comes from keyMap on every call, even when
        // the placeables come from the cache.
        Object key = keyMap.keyAt(index);
        // The cache is keyed only by index. A later call with different constraints for the same
        // index gets the placeables measured earlier unless the caller clears that entry.
        List placeables = (List) cache.get(index);
        if (placeables == null) {
            List measurables = scope.measurablesFor(index);
            int size = measurables.size();
            ArrayList measured = new ArrayList<>(size);
            // Every measurable for the index is measured with the same constraints, in list order,
            // so placeable i matches measurable i.
            for (int position = 0; position < size; position++) {
                measured.add(((MeasurableItem) measurables.get(position)).measure(constraints));
            }
            // Stored before returning, so the next call for this index skips measuring.
            cache.set(index, measured);
            placeables = measured;
        }
        return new MeasuredItem(index, lane, placeables, visualOffset, key, layoutDirection, horizontalAlign,
                verticalAlign, animator, reverseLayout);
    }

    public static ButtonColorSet primaryColors(ColorPalette palette) {
        // The result is computed once per palette and kept in palette.primaryColors. Later calls
        // return that same object until something resets the field.
        ButtonColorSet cached = palette.primaryColors;
        if (cached == null) {
            // The assignment expression stores the new set and returns it at once. In argument
            // order it holds: token 38's color, that color's content color, token 43 at 38% alpha
            // composited over token 38, and the content color at 38% alpha.
            return palette.primaryColors = new ButtonColorSet(PaletteTokens.colorFor(palette, 38),
                    PaletteTokens.contentColorFor(palette, PaletteTokens.colorFor(palette, 38)),
                    SharedOps.compositeOver(ColorOps.withAlpha(PaletteTokens.colorFor(palette, 43), 0.38F),
                            PaletteTokens.colorFor(palette, 38)),
                    ColorOps.withAlpha(PaletteTokens.contentColorFor(palette, PaletteTokens.colorFor(palette, 38)),
                            0.38F));
        }
        return cached;
    }

    public static ButtonColorSet secondaryColors(ColorPalette palette) {
        // Cached in palette.secondaryColors in the same way as primaryColors.
        ButtonColorSet cached = palette.secondaryColors;
        if (cached == null) {
            // Same layout as primaryColors, based on token 39. The third color differs: token 34
            // at 38% alpha is composited over token 34 itself, not over the base color.
            return palette.secondaryColors = new ButtonColorSet(PaletteTokens.colorFor(palette, 39),
                    PaletteTokens.contentColorFor(palette, PaletteTokens.colorFor(palette, 39)),
                    SharedOps.compositeOver(ColorOps.withAlpha(PaletteTokens.colorFor(palette, 34), 0.38F),
                            PaletteTokens.colorFor(palette, 34)),
                    ColorOps.withAlpha(PaletteTokens.contentColorFor(palette, PaletteTokens.colorFor(palette, 39)),
                            0.38F));
        }
        return cached;
    }

    public static ExtendedColorSet extendedColors(ColorPalette palette) {
        ExtendedColorSet cached = palette.extendedColors;
        // Built once per palette: 24 colors in four groups of six, named normal, selected,
        // disabled and accent. In the disabled group the container is left at full alpha, and the
        // other five use token 17 at 38% alpha.
        if (cached == null) {
            long normalContainer = PaletteTokens.colorFor(palette, 34);
            long normalContent = PaletteTokens.colorFor(palette, 17);
            long normalLeading = PaletteTokens.colorFor(palette, 18);
            long normalTrailing = PaletteTokens.colorFor(palette, 18);
            long normalLabel = PaletteTokens.colorFor(palette, 18);
            long normalSupport = PaletteTokens.colorFor(palette, 18);
            long selectedContainer = PaletteTokens.colorFor(palette, 31);
            long selectedContent = PaletteTokens.colorFor(palette, 14);
            long selectedLeading = PaletteTokens.colorFor(palette, 14);
            long selectedTrailing = PaletteTokens.colorFor(palette, 14);
            long selectedLabel = PaletteTokens.colorFor(palette, 14);
            long selectedSupport = PaletteTokens.colorFor(palette, 14);
            long disabledContainer = PaletteTokens.colorFor(palette, 34);
            long disabledContent = ColorOps.withAlpha(PaletteTokens.colorFor(palette, 17), 0.38F);
            long disabledLeading = ColorOps.withAlpha(PaletteTokens.colorFor(palette, 17), 0.38F);
            long disabledTrailing = ColorOps.withAlpha(PaletteTokens.colorFor(palette, 17), 0.38F);
            long disabledLabel = ColorOps.withAlpha(PaletteTokens.colorFor(palette, 17), 0.38F);
            long disabledSupport = ColorOps.withAlpha(PaletteTokens.colorFor(palette, 17), 0.38F);
            long accentContainer = PaletteTokens.colorFor(palette, 45);
            long accentContent = PaletteTokens.colorFor(palette, 20);
            long accentLeading = PaletteTokens.colorFor(palette, 20);
            long accentTrailing = PaletteTokens.colorFor(palette, 20);
            long accentLabel = PaletteTokens.colorFor(palette, 20);
            long accentSupport = PaletteTokens.colorFor(palette, 20);
            // The constructor takes the groups in the order normal, disabled, selected, accent,
            // which is not the order they are computed in above. Keep this order if the
            // ExtendedColorSet parameters change.
            return palette.extendedColors = new ExtendedColorSet(normalContainer, normalContent, normalLeading,
                    normalTrailing, normalLabel, normalSupport, disabledContainer, disabledContent, disabledLeading,
                    disabledTrailing, disabledLabel, disabledSupport, selectedContainer, selectedContent,
                    selectedLeading, selectedTrailing, selectedLabel, selectedSupport, accentContainer, accentContent,
                    accentLeading, accentTrailing, accentLabel, accentSupport);
        }
        return cached;
    }

    public static ButtonColorSet tertiaryColors(ColorPalette palette) {
        ButtonColorSet cached = palette.tertiaryColors;
        if (cached == null) {
            // Unlike the primary and secondary sets, the third color here is the base token 34
            // unchanged, with no composite. Only the fourth color is faded to 38% alpha.
            return palette.tertiaryColors = new ButtonColorSet(PaletteTokens.colorFor(palette, 34),
                    PaletteTokens.contentColorFor(palette, PaletteTokens.colorFor(palette, 34)),
                    PaletteTokens.colorFor(palette, 34),
                    ColorOps.withAlpha(PaletteTokens.contentColorFor(palette, PaletteTokens.colorFor(palette, 34)),
                            0.38F));
        }
        return cached;
    }

    public static final double getDoubleOrDefault(ReadableMap map, String key) {
        // Only a missing key is caught. Any other exception that getDouble throws still reaches
        // the caller.
        try {
            return map.getDouble(key);
        } catch (NoSuchKeyException e) {
            // With key "width" this logs "No key found for width, using default value 0.000000",
            // because %f prints six decimals.
            Log.d("ConvertUtils", String.format("No key found for %s, using default value %f", key, 0.0));
            return 0.0;
        }
    }

    public static int lastIndex(List list) {
        // An empty list gives -1.
        return list.size() - 1;
    }

    public static final Object getOrDefault(KeyedStore store, StoreKey key, Serializable defaultValue) {
        Object value = store.get(key);
        // A stored null cannot be told apart from an absent key. Both give defaultValue.
        if (value == null) {
            return defaultValue;
        }
        return value;
    }

    public static Intent getParentActivityIntent(BaseActivity activity) {
        // A parent intent that the activity supplies itself takes priority over any manifest
        // declaration.
        Intent parentActivityIntent = activity.getParentActivityIntent();
        if (parentActivityIntent != null) {
            return parentActivityIntent;
        }
        String parentName;
        try {
            // A NameNotFoundException for the activity's own component is rethrown as
            // IllegalArgumentException, unlike the later lookup for the parent, which is logged.
            parentName = getParentActivityName(activity, activity.getComponentName());
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
        // No parent declared in the manifest attribute or in the meta-data gives null, not an
        // exception.
        if (parentName == null) {
            return null;
        }
        // The parent is resolved inside the calling activity's own package.
        ComponentName name = new ComponentName(activity, parentName);
        try {
            // A parent that has no parent of its own gets Intent.makeMainActivity, which adds
            // ACTION_MAIN and CATEGORY_LAUNCHER. Otherwise the intent targets only the component.
            if (getParentActivityName(activity, name) == null) {
                return Intent.makeMainActivity(name);
            }
            return new Intent().setComponent(name);
        } catch (PackageManager.NameNotFoundException e) {
            // The parent named in the manifest does not exist, so this is logged and null is
            // returned, not thrown.
            Log.e("NavUtils", "getParentActivityIntent: bad parentActivityName '" + parentName + "' in manifest");
            return null;
        }
    }

    public static Intent getParentIntentFor(BaseActivity activity, ComponentName name)
            throws PackageManager.NameNotFoundException {
        // Same resolution as getParentActivityIntent, but for any component. The parent is placed
        // in name's package, and a NameNotFoundException reaches the caller.
        String parentName = getParentActivityName(activity, name);
        if (parentName == null) {
            return null;
        }
        ComponentName parentComponent = new ComponentName(name.getPackageName(), parentName);
        if (getParentActivityName(activity, parentComponent) == null) {
            return Intent.makeMainActivity(parentComponent);
        }
        return new Intent().setComponent(parentComponent);
    }

    public static String getParentActivityName(Context context, ComponentName name)
            throws PackageManager.NameNotFoundException {
        // The flags include disabled components and both direct-boot states, so the lookup
        // succeeds whether the component is disabled or the user is locked. MATCH_DIRECT_BOOT_AUTO
        // is added only on API 29 (Q) and above, where it exists.
        ActivityInfo activityInfo = context.getPackageManager().getActivityInfo(name,
                PackageManager.GET_META_DATA | PackageManager.MATCH_DISABLED_COMPONENTS
                        | PackageManager.MATCH_DIRECT_BOOT_AWARE | PackageManager.MATCH_DIRECT_BOOT_UNAWARE
                        | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? PackageManager.MATCH_DIRECT_BOOT_AUTO : 0));
        // The manifest parentActivityName attribute wins over the support-library meta-data key.
        String parentActivityName = activityInfo.parentActivityName;
        if (parentActivityName != null) {
            return parentActivityName;
        }
        BaseBundle metaData = activityInfo.metaData;
        if (metaData == null) {
            return null;
        }
        String parentName = metaData.getString("android.support.PARENT_ACTIVITY");
        if (parentName == null) {
            return null;
        }
        // A value starting with '.' is relative to the package of the context. For example,
        // ".Settings" in package "pkg.app" becomes "pkg.app.Settings".
        if (parentName.charAt(0) == '.') {
            return context.getPackageName() + parentName;
        }
        return parentName;
    }

    public static final NativeModulesProxy getNativeModulesProxy(ReactContext context) {
        // The two runtime modes find the proxy in different ways: by module name from the catalyst
        // instance, or by scanning the host's module collection.
        if (!context.isBridgeless()) {
            CatalystInstance catalystInstance = context.getCatalystInstance();
            NativeModule nativeModule;
            if (catalystInstance != null) {
                // A catalyst instance that is not yet available leaves nativeModule null, and the
                // method returns null.
                nativeModule = catalystInstance.getNativeModule("NativeUnimoduleProxy");
            } else {
                nativeModule = null;
            }
            if (nativeModule instanceof NativeModulesProxy) {
                return (NativeModulesProxy) nativeModule;
            }
        } else {
            // Bridgeless mode casts the context to BridgelessContext; another ReactContext
            // subclass would fail here.
            Collection<NativeModule> nativeModules = ((BridgelessContext) context).reactHost.getNativeModules();
            NativeModule module;
            if (nativeModules != null) {
                // Scans in the collection's order and stops at the first NativeModulesProxy.
                // Reaching the end sets module to null.
                Iterator<NativeModule> iterator = nativeModules.iterator();
                while (true) {
                    NativeModule candidate;
                    if (iterator.hasNext()) {
                        candidate = iterator.next();
                        if (!(candidate instanceof NativeModulesProxy)) {
                            continue;
                        }
                    } else {
                        candidate = null;
                    }
                    module = candidate;
                    break;
                }
            } else {
                module = null;
            }
            if (module instanceof NativeModulesProxy) {
                return (NativeModulesProxy) module;
            }
        }
        return null;
    }

    public static void setHighlightRange(EditableTextState state, long range, int kind) {
        // A collapsed range, start equal to end, clears the highlight and commits with the same
        // steps as fallbackOnTextState.
        if (TextRangeValue.isCollapsed(range)) {
            TextBufferState bufferState = state.bufferState;
            InputTransform transform = state.transform;
            UndoBehavior behavior = UndoBehavior.MergeIfPossible;
            bufferState.buffer.changeTracker().clear();
            EditBuffer buffer = bufferState.buffer;
            buffer.highlight = null;
            state.applyTransform(buffer);
            TextBufferState.commit(bufferState, transform, true, behavior);
            bufferState.updateState(true);
            bufferState.modifiedState.setValue(bufferState.buffer.modified);
            return;
        }
        // The range arrives in transformed-text coordinates and is mapped back to buffer
        // coordinates before it is checked or clamped.
        long mapped = state.mapFromTransformed(range);
        TextBufferState bufferState = state.bufferState;
        InputTransform transform = state.transform;
        UndoBehavior behavior = UndoBehavior.MergeIfPossible;
        bufferState.buffer.changeTracker().clear();
        EditBuffer buffer = bufferState.buffer;
        // Start is packed in the high 32 bits and end in the low 32. For example, (2L << 32) | 5
        // gives start 2 and end 5.
        int start = (int) (mapped >> 32);
        int end = (int) (mapped & 0xffffffffL);
        TextContent text = buffer.text;
        // The order check runs on the mapped values, before clamping.
        if (start < end) {
            // Clamping happens after the order check. On text of length 10, range 8..12 becomes
            // 8..10, and 11..12 becomes 10..10.
            int clampedStart = MathOps.coerceIn(start, 0, text.length());
            int clampedEnd = MathOps.coerceIn(end, 0, text.length());
            HighlightKind highlightKind = new HighlightKind(kind);
            long clampedRange = TextRanges.of(clampedStart, clampedEnd);
            TextRangeValue rangeValue = new TextRangeValue(clampedRange);
            buffer.highlight = new Pair<>(highlightKind, rangeValue);
            TextBufferState.commit(bufferState, transform, true, behavior);
            bufferState.updateState(true);
            bufferState.modifiedState.setValue(bufferState.buffer.modified);
            return;
        }
        // A reversed or empty mapped range goes to Checks.illegalArgument with a message built
        // from start, end and " > ".
        Checks.illegalArgument(CommonOps.rangeMessage("Do not set reversed or empty range: ", start, end, " > "));
    }

    /**
     * Tells whether dest lies in the given View focus direction from source.
     */
    public static boolean isCandidate(int direction, Rect source, Rect dest) {
        // Each branch requires dest to extend further than source in the given direction. An
        // unknown direction goes to Checks.illegalArgument, and false is returned only if that
        // call returns.
        if (direction != View.FOCUS_LEFT) {
            if (direction != View.FOCUS_UP) {
                if (direction != View.FOCUS_RIGHT) {
                    if (direction != View.FOCUS_DOWN) {
                        Checks.illegalArgument("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                        return false;
                    }
                    int top = source.top;
                    int destTop = dest.top;
                    // FOCUS_DOWN: dest must start below source's top or at or below its bottom,
                    // and dest's bottom must lie below source's bottom.
                    if ((top < destTop || source.bottom <= destTop) && source.bottom < dest.bottom) {
                        return true;
                    }
                } else {
                    int left = source.left;
                    int destLeft = dest.left;
                    if ((left < destLeft || source.right <= destLeft) && source.right < dest.right) {
                        return true;
                    }
                }
            } else {
                int bottom = source.bottom;
                int destBottom = dest.bottom;
                if ((bottom > destBottom || source.top >= destBottom) && source.top > dest.top) {
                    return true;
                }
            }
        } else {
            int right = source.right;
            int destRight = dest.right;
            // FOCUS_LEFT example: source spans 100..200 and dest spans 0..150. Then 200 > 150 and
            // 100 > 0, so dest is a candidate.
            if ((right > destRight || source.left >= destRight) && source.left > dest.left) {
                return true;
            }
        }
        return false;
    }

    public static final UiModifier withElement(UiModifier modifier, ElementSource source) {
        // The wrapped element is added after every element already in modifier.
        return modifier.then(new WrappedElement(source));
    }

    public static List singletonList(Object element) {
        // Returns a fixed one-element list.
        return Collections.singletonList(element);
    }

    public static List listOf(Object... elements) {
        // Arrays.asList is backed by the passed array, so writing to the array later changes the
        // list. Zero elements returns the shared empty list instead.
        if (elements.length > 0) {
            return Arrays.asList(elements);
        }
        return EmptyListValue.INSTANCE;
    }

    public static List listOfNotNull(Object element) {
        // A null element yields the shared empty list, not a list holding null.
        if (element != null) {
            return singletonList(element);
        }
        return EmptyListValue.INSTANCE;
    }

    public static final void loadImage(Context context, String source, Function1 callback) {
        Uri uri;
        // A source with no scheme, or one that Uri.parse rejects, is resolved as a resource name
        // through SharedOps.resourceUri.
        try {
            uri = Uri.parse(source);
            if (uri.getScheme() == null) {
                uri = SharedOps.resourceUri(source, context);
            }
        } catch (Exception e) {
            uri = SharedOps.resourceUri(source, context);
        }
        boolean isResource = false;
        if (uri != null) {
            String scheme = uri.getScheme();
            if (scheme != null) {
                // The third argument false is passed through to StringOps.startsWith as given.
                isResource = StringOps.startsWith(scheme, "res", false);
            }
        }
        if (isResource) {
            uri = Uri.parse(StringOps.replace(uri.toString(), "res:/", "android.resource://" + context.getPackageName() + "/"));
        }
        // No usable URI: the callback is still called, through a MainThreadTask posted to the main
        // looper, so it runs on the main thread.
        if (uri == null) {
            new Handler(Looper.getMainLooper()).post(new MainThreadTask(7, callback));
            return;
        }
        // In the success path the image pipeline fetches the URI, and ImageResultSubscriber passes
        // the result to the callback wrapped in ResultCallback.
        ResultCallback resultCallback = new ResultCallback(5, callback);
        ImageRequestSpec request = ImageRequestSpecBuilder.forUri(uri).build();
        // The subscriber is registered with DirectExecutor.INSTANCE, not the main-thread Handler
        // used for a missing URI.
        ImagePipelineHolder.pipeline().fetch(request, context, null, null, null)
                .subscribe(new ImageResultSubscriber(resultCallback, context, uri), DirectExecutor.INSTANCE);
    }

    /**
     * Gives the gap from source's leading edge to dest's nearest edge along the direction, floored
     * at 0. FOCUS_DOWN with source.bottom 100 and dest.top 130 gives 30. An overlapping dest.top
     * of 90 gives 0.
     */
    public static int majorAxisDistance(int direction, Rect source, Rect dest) {
        int farEdge;
        int nearEdge;
        if (direction != View.FOCUS_LEFT) {
            if (direction != View.FOCUS_UP) {
                if (direction != View.FOCUS_RIGHT) {
                    if (direction != View.FOCUS_DOWN) {
                        Checks.illegalArgument("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                        return 0;
                    }
                    farEdge = dest.top;
                    nearEdge = source.bottom;
                } else {
                    farEdge = dest.left;
                    nearEdge = source.right;
                }
            } else {
                farEdge = source.top;
                nearEdge = dest.bottom;
            }
        } else {
            farEdge = source.left;
            nearEdge = dest.right;
        }
        return Math.max(0, farEdge - nearEdge);
    }

    /**
     * The method is synchronized on the class, so concurrent callers load the libraries one at a
     * time.
     */
    public static final synchronized void loadNativeLibraries() {
        // This library is required, so a load failure here reaches the caller.
        SoLoader.loadLibrary("react_newarchdefaults");
        try {
            // This library is optional. If it is missing, UnsatisfiedLinkError is caught and
            // startup goes on.
            SoLoader.loadLibrary("appmodules");
        } catch (UnsatisfiedLinkError e) {}
    }

    public static final void disposableEffectTwoKeys(Object firstKey, Object secondKey, Function1 effect,
            UiComposer composer) {
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        // The bitwise | makes both changed calls run on every composition. Short-circuiting would
        // skip the second key's comparison and shift the composer's later remembered-slot reads.
        boolean invalid = composerImpl.changed(firstKey) | composerImpl.changed(secondKey);
        Object remembered = composerImpl.rememberedValue();
        // ComposerSentinels.EMPTY marks a slot with no value yet, so the first composition always
        // creates a handle.
        if (invalid || remembered == ComposerSentinels.EMPTY) {
            remembered = new DisposableEffectHandle(effect);
            composerImpl.updateRememberedValue(remembered);
        }
        DisposableEffectHandle handle = (DisposableEffectHandle) remembered;
    }

    public static int minorAxisDistance(int direction, Rect source, Rect dest) {
        // For FOCUS_UP and FOCUS_DOWN this measures the gap between horizontal centers. For
        // FOCUS_LEFT and FOCUS_RIGHT it falls through to the vertical centers below.
        if (direction != View.FOCUS_LEFT) {
            int left;
            int center;
            int destLeft;
            // FOCUS_UP example: a source at left 0 with width 100 has center 50, and a dest at
            // left 80 with width 40 has center 100, so the result is 50. Integer division rounds
            // odd widths down.
            if (direction == View.FOCUS_UP) {
                left = source.left;
                center = source.width() / 2 + left;
                destLeft = dest.left;
                return Math.abs(center - (dest.width() / 2 + destLeft));
            }
            if (direction != View.FOCUS_RIGHT) {
                if (direction != View.FOCUS_DOWN) {
                    Checks.illegalArgument("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                    return 0;
                }
                left = source.left;
                center = source.width() / 2 + left;
                destLeft = dest.left;
                return Math.abs(center - (dest.width() / 2 + destLeft));
            }
        }
        // Reached for FOCUS_LEFT and FOCUS_RIGHT. It compares vertical centers in the same way.
        int top = source.top;
        int middle = source.height() / 2 + top;
        int destTop = dest.top;
        return Math.abs(middle - (dest.height() / 2 + destTop));
    }

    public static final void disposableEffect(Object key, Function1 effect, UiComposer composer) {
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        // A new handle is created only when key changes or no value is remembered. Otherwise the
        // previous one is kept.
        boolean invalid = composerImpl.changed(key);
        Object remembered = composerImpl.rememberedValue();
        if (invalid || remembered == ComposerSentinels.EMPTY) {
            remembered = new DisposableEffectHandle(effect);
            composerImpl.updateRememberedValue(remembered);
        }
        DisposableEffectHandle handle = (DisposableEffectHandle) remembered;
    }

    public static final int multiplyAlpha(int color, int alpha) {
        // Full alpha leaves the color unchanged.
        if (alpha == 255) {
            return color;
        }
        // Zero alpha keeps RGB and clears the alpha byte.
        if (alpha == 0) {
            return color & 0xffffff;
        }
        // Shifts bind before & and |, so the RGB bits are combined with the new alpha byte. Adding
        // alpha >> 7 turns 255 into 256, so that >> 8 stands in for dividing by 255. Example:
        // source alpha 255 with alpha 128 gives 255 * 129 >> 8 = 128.
        return color & 0xffffff | (color >>> 24) * (alpha + (alpha >> 7)) >> 8 << 24;
    }

    public static final void disposableEffectKeys(Object[] keys, Function1 effect, UiComposer composer) {
        // The keys are copied before they are read, so later changes to the caller's array do not
        // affect this composition's checks.
        Object[] keysCopy = Arrays.copyOf(keys, keys.length);
        int length = keysCopy.length;
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        // The key count is recorded first, so a call with a different number of keys invalidates
        // even when the shared prefix is unchanged.
        boolean invalid = composerImpl.changedInt(length);
        for (Object key : keysCopy) {
            invalid |= composerImpl.changed(key);
        }
        Object remembered = composerImpl.rememberedValue();
        // Nothing changed and a handle is already remembered, so the existing effect is kept.
        if (!invalid && remembered != ComposerSentinels.EMPTY) {
            return;
        }
        composerImpl.updateRememberedValue(new DisposableEffectHandle(effect));
    }

    public static ArrayList mutableListOf(Object... elements) {
        if (elements.length == 0) {
            return new ArrayList<>();
        }
        // The list is sized to the arguments and is independent of later list operations. An empty
        // call returns a new empty ArrayList, not a shared instance.
        return new ArrayList<>(new ArrayCollectionView(elements, true));
    }

    public static final void launchedEffect(UiComposer composer, Object key, Function2 block) {
        // The task is bound to the composer's effectContext, and a new LaunchedTask is created
        // only when key changes or the slot is empty.
        EffectContext context = ((UiComposerImpl) composer).effectContext;
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        boolean invalid = composerImpl.changed(key);
        Object remembered = composerImpl.rememberedValue();
        if (invalid || remembered == ComposerSentinels.EMPTY) {
            remembered = new LaunchedTask(context, block);
            composerImpl.updateRememberedValue(remembered);
        }
        LaunchedTask task = (LaunchedTask) remembered;
    }

    public static final List optimizeReadOnlyList(List list) {
        // Zero elements return the shared empty list. One element is rebuilt as a singleton.
        // Larger lists are returned as the same object without copying.
        int size = list.size();
        if (size != 0) {
            if (size != 1) {
                return list;
            }
            return singletonList(list.get(0));
        }
        return EmptyListValue.INSTANCE;
    }

    public static final void launchedEffectTwoKeys(Object firstKey, Object secondKey, Function2 block,
            UiComposer composer) {
        EffectContext context = ((UiComposerImpl) composer).effectContext;
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        // Both changed calls run every time, for the same slot-order reason as in
        // disposableEffectTwoKeys.
        boolean invalid = composerImpl.changed(firstKey) | composerImpl.changed(secondKey);
        Object remembered = composerImpl.rememberedValue();
        if (invalid || remembered == ComposerSentinels.EMPTY) {
            remembered = new LaunchedTask(context, block);
            composerImpl.updateRememberedValue(remembered);
        }
        LaunchedTask task = (LaunchedTask) remembered;
    }

    public static ColorState rememberColorState(UiComposer composer) {
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        // The current color is read through ComposeHelpers with the given arguments. The long
        // value decides whether the remembered state is rebuilt.
        long color = ComposeHelpers.currentColor(composerImpl, 2106917102, 24, composerImpl, false);
        // Only a different color value rebuilds the state. The same color returns the ColorState
        // from earlier compositions.
        boolean invalid = composerImpl.changedLong(color);
        Object remembered = composerImpl.rememberedValue();
        if (invalid || remembered == ComposerSentinels.EMPTY) {
            remembered = MathOps.colorState(color, 1.0F);
            composerImpl.updateRememberedValue(remembered);
        }
        return (ColorState) remembered;
    }

    public static final void contentHost(UiModifier modifier, ComposableLambda content, UiComposer composer,
            int changed) {
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestartGroup(2064964257);
        int dirty;
        // Bits 1 to 3 of changed hold the caller's knowledge of modifier. When they are 0 the
        // composer compares modifier itself and records 4 for changed or 2 for unchanged.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Bits 4 and 5 do the same for content: 32 for changed, 16 for unchanged.
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changedInstance(content) ? 32 : 16;
        }
        // 0x13 masks bit 0 and the two low parameter flags. A result of 18, which is 2 | 16, means
        // both parameters were reported unchanged, and that value is passed to shouldExecute as
        // false.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            // The content bits are shifted left by 3 into the 0x180 slot, where contentHostImpl
            // reads its third parameter. The modifier bits stay in 0xe, and 0x30 fills the middle
            // slot for the null second parameter, so the callee skips comparing it.
            contentHostImpl(modifier, content, composerImpl, dirty << 3 & 0x380 | (dirty & 0xe | 0x30));
        } else {
            composerImpl.skipToGroupEnd();
        }
        // A non-null scope means this group can be recomposed. The RestartLambda captures the
        // original arguments so the call can be repeated.
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new RestartLambda(modifier, content, changed, 0);
        }
    }

    public static FloatParams uniformParams(float value, int defaults) {
        // Bit 0 of defaults selects 0.0, and the resolved value fills the first four fields.
        float resolved = (defaults & 1) != 0 ? 0.0F : value;
        return new FloatParams(resolved, resolved, resolved, resolved, 6.0F, 0.0F);
    }

    public static void deleteRange(long range, TextMapping mapping, boolean transformed, EditCommandSink sink) {
        // When the range is in transformed coordinates it is first mapped back through mapping.
        if (transformed) {
            range = RangeMapping.mapRange(range, mapping);
        }
        int end;
        // The cursor is collapsed at the range's end, from the low 32 bits. For a range of 3..7
        // both selection values are 7.
        SetSelectionCommand selection = new SetSelectionCommand(end = (int) (0xffffffffL & range), end);
        int length = TextRangeValue.length(range);
        // The selection and a DeleteSurroundingCommand built with the range length, 4 in the 3..7
        // example, and 0 are sent to the sink together in one BatchCommand.
        EditCommand[] commands = {selection, new DeleteSurroundingCommand(length, 0)};
        sink.invoke(new BatchCommand(commands));
    }

    public static final void contentHostImpl(UiModifier modifier, ComposableLambda content, UiComposer composer,
            int changed) {
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestartGroup(771959668);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            // The second parameter is always null, so it is compared with changedInstance(null)
            // unless the caller already set its bits, which contentHost does with 0x30.
            dirty |= composerImpl.changedInstance(null) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changedInstance(content) ? 256 : 128;
        }
        // 146 is 2 | 16 | 128: all three parameters were reported unchanged.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            // The two rememberedValue reads take consecutive slots. Reordering them would swap
            // which slot holds the state and which holds the setter.
            Object remembered = composerImpl.rememberedValue();
            SentinelValue empty = ComposerSentinels.EMPTY;
            if (remembered == empty) {
                ObservableState created = new ObservableState(null, StatePolicy.DEFAULT);
                composerImpl.updateRememberedValue(created);
                remembered = created;
            }
            MutableValue hostState = (MutableValue) remembered;
            // The setter is created once and bound to hostState from the slot above. It is not
            // rebuilt when modifier or content change.
            Object setter = composerImpl.rememberedValue();
            if (setter == empty) {
                setter = new StateSetter(hostState, 0);
                composerImpl.updateRememberedValue(setter);
            }
            // The setter is passed as the host's onDismiss thunk, so it is the value that the
            // ViewHost constructor receives.
            ViewHost host = rememberViewHost((Thunk) setter, composerImpl, 0);
            // The host is provided through HOST_LOCAL, and content runs inside a remembered
            // ContentLambda that also receives the modifier and hostState.
            LocalProvider.provide(Locals.HOST_LOCAL.provides(host),
                    LambdaFactory.remember(-291176396, new ContentLambda(modifier, hostState, content, 1), composerImpl),
                    composerImpl, 56);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new RestartLambda(modifier, content, changed, 1);
        }
    }

    public static final ViewHost rememberViewHost(Thunk onDismiss, UiComposer composer, int changed) {
        LocalKey localView = AndroidCompositionLocals_androidKt.LocalView;
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        // The host depends on the current LocalView. When the composition moves to another View, a
        // new ViewHost is created.
        View view = (View) composerImpl.consume(localView);
        boolean viewChanged = composerImpl.changed(view);
        Object remembered = composerImpl.rememberedValue();
        SentinelValue empty = ComposerSentinels.EMPTY;
        if (viewChanged || remembered == empty) {
            remembered = new ViewHost(view, null, onDismiss);
            composerImpl.updateRememberedValue(remembered);
        }
        ViewHost host = (ViewHost) remembered;
        // The disposer is keyed on the host instance, so a new host gets a new HostDisposer.
        boolean hostChanged = composerImpl.changedInstance(host);
        Object disposer = composerImpl.rememberedValue();
        if (hostChanged || disposer == empty) {
            disposer = new HostDisposer(host, 3);
            composerImpl.updateRememberedValue(disposer);
        }
        // The effect is keyed on the host, so it is set up again whenever the host instance
        // changes.
        disposableEffect(host, (Function1) disposer, composerImpl);
        return host;
    }

    public static final void coloredCanvas(String description, UiModifier modifier, Thunk onClick,
            Thunk valueProvider, long color, UiComposer composer, int changed) {
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestartGroup(-2078815310);
        // Each parameter takes a flag slot: description 4/2, modifier fixed at 0x30, onClick
        // 256/128, valueProvider 2048/1024, color 16384/8192. The higher value in each pair means
        // changed.
        int dirty = changed | (composerImpl.changed(description) ? 4 : 2) | 0x30
                | (composerImpl.changedInstance(onClick) ? 256 : 128)
                | (composerImpl.changedInstance(valueProvider) ? 2048 : 1024)
                | (composerImpl.changedLong(color) ? 16384 : 8192);
        UiModifier resolvedModifier;
        // 0x2493 masks bit 0 plus each parameter's low flags. 9362 is the sum of all the unchanged
        // values: 2, 16, 128, 1024 and 8192.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            composerImpl.startDefaults();
            UiModifier base = ModifierRoot.INSTANCE;
            // resolvedModifier is the passed modifier only when bit 0 of changed is set and the
            // defaults are still valid. Otherwise it is ModifierRoot.INSTANCE.
            if ((changed & 1) != 0 && !composerImpl.isDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                resolvedModifier = modifier;
            } else {
                resolvedModifier = base;
            }
            composerImpl.endDefaults();
            // When color equals 16L nothing is drawn. An empty replace group is still opened and
            // closed, so the composer's group structure stays the same in both cases.
            if (color != 16L) {
                composerImpl.startReplaceGroup(-853219337);
                SentinelValue empty = ComposerSentinels.EMPTY;
                // The tap handler and semantics are added only when onClick is non-null. The else
                // branch emits a matching empty group.
                if (onClick != null) {
                    composerImpl.startReplaceGroup(-853120974);
                    int clickBits = dirty & 0x380;
                    int clickChanged = clickBits == 256 ? 1 : 0;
                    Object handler = composerImpl.rememberedValue();
                    // The handler is rebuilt only when onClick's flag is 256, meaning changed.
                    if (clickChanged != 0 || handler == empty) {
                        handler = new TapHandler(3, onClick);
                        composerImpl.updateRememberedValue(handler);
                    }
                    UiModifier tappable = PointerInputs.pointerInput(base, onClick, (PointerInputEventHandler) handler);
                    // The semantics lambda depends on both description (flag 4) and onClick (flag
                    // 256), so a change to either rebuilds it.
                    int semanticsChanged = ((dirty & 0xe) == 4 ? 1 : 0) | (clickBits == 256 ? 1 : 0);
                    Object properties = composerImpl.rememberedValue();
                    if (semanticsChanged != 0 || properties == empty) {
                        properties = new SemanticsLambda(description, 20, onClick);
                        composerImpl.updateRememberedValue(properties);
                    }
                    base = Semantics.semantics(tappable, true, (Function1) properties);
                    composerImpl.endGroup(false);
                } else {
                    composerImpl.startReplaceGroup(-852623672);
                    composerImpl.endGroup(false);
                }
                // The fill is applied to resolvedModifier first, then the tap and semantics chain
                // in base is appended.
                UiModifier canvasModifier = SizeModifiers.fill(resolvedModifier, 1.0F).then(base);
                // The draw lambda is rebuilt when the color slot reports changed (16384), or is
                // uncertain and changedLong confirms a change, or when valueProvider's flag is
                // 2048.
                int drawChanged = ((0xe000 & dirty ^ 0x6000) > 16384 && composerImpl.changedLong(color)
                        || (dirty & 0x6000) == 16384 ? 1 : 0)
                        | ((dirty & 0x1c00) != 2048 ? 0 : 1);
                Object drawLambda = composerImpl.rememberedValue();
                if (drawChanged != 0 || drawLambda == empty) {
                    drawLambda = new ColorDrawLambda(color, valueProvider);
                    composerImpl.updateRememberedValue(drawLambda);
                }
                // The canvas uses the combined modifier and the remembered ColorDrawLambda, which
                // draws with color and valueProvider.
                CanvasElements.canvas(0, composerImpl, canvasModifier, (Function1) drawLambda);
                composerImpl.endGroup(false);
            } else {
                composerImpl.startReplaceGroup(-852426512);
                composerImpl.endGroup(false);
            }
        } else {
            composerImpl.skipToGroupEnd();
            resolvedModifier = modifier;
        }
        // The restart lambda records resolvedModifier, not the passed modifier, together with the
        // original changed flags.
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new CanvasRestartLambda(description, resolvedModifier, onClick, valueProvider, color, changed);
        }
    }

    public static StoreDelegate storeDelegate(String name, CorruptionHandler handler, MigrationsProducer migrations,
            int defaults) {
        // Bit 1 of defaults replaces handler with null.
        CorruptionHandler resolvedHandler = (defaults & 2) != 0 ? null : handler;
        // Bit 2 selects DefaultFunctions.EMPTY_MIGRATIONS. For example, defaults 6 replaces both
        // handler and migrations.
        Function1 produceMigrations = (defaults & 4) != 0 ? DefaultFunctions.EMPTY_MIGRATIONS : migrations;
        // Each call creates its own scope from IoDispatchers.IO combined with a new supervisorJob,
        // and the delegate receives that scope.
        TaskScope scope = Scopes.create(IoDispatchers.IO.plus(Jobs.supervisorJob()));
        return new StoreDelegate(name, resolvedHandler, produceMigrations, scope);
    }

    public static final void recordSideEffect(Thunk effect, UiComposer composer) {
        // Side effects are queued on the composer's change list, not run here.
        OperationStack operations = ((UiComposerImpl) composer).changeListWriter.changeList.operations;
        operations.push(OperationTypes.SIDE_EFFECT);
        // The object argument is written after the push because it attaches to the operation on
        // top of the stack.
        OperationArgs.setObject(operations, 0, effect);
    }

    public static final int alignmentLinePosition(PlaceableNode node, AlignmentLineKey line) {
        PlaceableNode child = node.child();
        // A null child is reported through Preconditions.throwIllegalState before anything else is
        // read.
        if (child == null) {
            Preconditions.throwIllegalState("Child of " + node + " cannot be null when calculating alignment line");
        }
        // A line already present in the measure result is returned directly. If that entry is
        // null, the method falls through to Integer.MIN_VALUE without asking the child.
        if (node.measureResult().alignmentLines().containsKey(line)) {
            Integer position = (Integer) node.measureResult().alignmentLines().get(line);
            if (position != null) {
                return position;
            }
        } else {
            // Integer.MIN_VALUE from the child means it has no such line.
            int position = child.alignmentPosition(line);
            if (position != Integer.MIN_VALUE) {
                // The previous flag values are saved, not reset to false, so nested alignment
                // queries restore the state their callers set.
                boolean wasShallowPlacing = child.shallowPlacing;
                boolean wasPlacingForAlignment = node.placingForAlignment;
                child.shallowPlacing = true;
                node.placingForAlignment = true;
                node.replace();
                child.shallowPlacing = wasShallowPlacing;
                node.placingForAlignment = wasPlacingForAlignment;
                // Positions pack x in the high 32 bits and y in the low. A HorizontalLine adds y:
                // child position (5L << 32) | 12 with a line at 20 gives 32.
                return position + (int) (line instanceof HorizontalLine ? child.position() & 0xffffffffL
                        : child.position() >> 32);
            }
        }
        // Integer.MIN_VALUE means that neither the measure result nor the child gave a position.
        return Integer.MIN_VALUE;
    }

    public static final void checkRangeIndexes(int size, int toIndex) {
        // Only toIndex is checked, against 0 and size; fromIndex is taken to be 0, as the message
        // shows.
        if (toIndex >= 0) {
            if (toIndex <= size) {
                return;
            }
            IndexChecks.indexOutOfBounds(StringJoin.joinParts("toIndex (", toIndex, ") is greater than size (", size, ")."));
            return;
        }
        // A negative toIndex goes to Checks.illegalArgument with the fromIndex (0) message. A
        // toIndex above size goes to IndexChecks.indexOutOfBounds.
        Checks.illegalArgument(StringJoin.wrapNumber(toIndex, "fromIndex (0) is greater than toIndex (", ")."));
    }

    public static ArrayList arrayListOf(Object... elements) {
        if (elements.length == 0) {
            return new ArrayList<>();
        }
        return new ArrayList<>(new ArrayCollectionView(elements, true));
    }

    public static SavedTextState restoreState(Object saved) {
        List values = (List) saved;
        // The list must have the two-element layout that saveState writes: the snapshot first,
        // then the saved content.
        Object snapshotValue = values.get(0);
        Object contentValue = values.get(1);
        // A null first element, saved when there was no snapshot, restores as a null snapshot.
        TextSnapshot snapshot = snapshotValue != null ? (TextSnapshot) TextSnapshot.SAVER.restore(snapshotValue) : null;
        // The second element must come from STATE_SAVER.save, because the same saver restores it.
        SavedContent content = (SavedContent) STATE_SAVER.restore(contentValue);
        return new SavedTextState(snapshot, content);
    }

    public static boolean beamBeats(int direction, Rect source, Rect first, Rect second) {
        // first can beat second only when first lies in source's beam and second does not.
        boolean firstOverlaps = beamsOverlap(direction, source, first);
        // When second is in the beam too, or first is not, the method returns false.
        if (!beamsOverlap(direction, source, second) && firstOverlaps) {
            if (direction != View.FOCUS_LEFT) {
                if (direction != View.FOCUS_UP) {
                    if (direction != View.FOCUS_RIGHT) {
                        if (direction != View.FOCUS_DOWN) {
                            Checks.illegalArgument("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                            return false;
                        }
                        // For each direction, true is returned when second is not entirely past
                        // source in that direction.
                        if (source.bottom > second.top) {
                            return true;
                        }
                    } else if (source.right > second.left) {
                        return true;
                    }
                } else if (source.top < second.bottom) {
                    return true;
                }
            } else if (source.left < second.right) {
                return true;
            }
            // Left and right return true here. For up and down, first must also be closer along
            // the major axis than second's far edge.
            if (direction != View.FOCUS_LEFT && direction != View.FOCUS_RIGHT) {
                int distance = majorAxisDistance(direction, source, first);
                int farEdge;
                int nearEdge;
                if (direction != View.FOCUS_LEFT) {
                    if (direction != View.FOCUS_UP) {
                        if (direction != View.FOCUS_RIGHT) {
                            if (direction != View.FOCUS_DOWN) {
                                Checks.illegalArgument("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                                return false;
                            }
                            farEdge = second.bottom;
                            nearEdge = source.bottom;
                        } else {
                            farEdge = second.right;
                            nearEdge = source.right;
                        }
                    } else {
                        farEdge = source.top;
                        nearEdge = second.top;
                    }
                } else {
                    farEdge = source.left;
                    nearEdge = second.left;
                }
                // FOCUS_DOWN with source.bottom 100 and first.top 150 gives distance 50. Against a
                // second spanning 110..300 the limit is 200, so first wins. A second ending at 140
                // gives 40, and first loses.
                if (distance >= Math.max(1, farEdge - nearEdge)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public static List saveState(SaveScope scope, SavedTextState state) {
        TextSnapshot value = (TextSnapshot) state.textState.getValue();
        List snapshotList;
        if (value != null) {
            // Eight fields are written in a fixed order that the snapshot saver reads back:
            // content, source, metadata, selection start and end, composition start and end, then
            // the timestamp.
            Object[] fields = new Object[8];
            fields[0] = value.content;
            fields[1] = value.source;
            fields[2] = value.metadata;
            long selection = value.selection;
            // Each range packs start in the high 32 bits and end in the low. For example, (3L <<
            // 32) | 9 is saved as 3 and 9.
            Integer selectionStart = (int) (selection >> 32);
            Integer selectionEnd = (int) (selection & 0xffffffffL);
            long composition = value.composition;
            Integer compositionStart = (int) (composition >> 32);
            Integer compositionEnd = (int) (0xffffffffL & composition);
            Long timestamp = value.timestamp;
            fields[3] = selectionStart;
            fields[4] = selectionEnd;
            fields[5] = compositionStart;
            fields[6] = compositionEnd;
            fields[7] = timestamp;
            // listOf is backed by fields, so the array must not be reused after this call.
            snapshotList = listOf(fields);
        } else {
            snapshotList = null;
        }
        Object[] entries = new Object[2];
        entries[0] = snapshotList;
        // The snapshot list is null when the text state holds no snapshot, and restoreState
        // handles that case.
        entries[1] = STATE_SAVER.save(scope, state.savedContent);
        return listOf(entries);
    }

    public static boolean beamsOverlap(int direction, Rect source, Rect dest) {
        horizontal: {
            // FOCUS_LEFT and FOCUS_RIGHT jump to the top and bottom comparison at the end.
            // FOCUS_UP and FOCUS_DOWN compare left and right extents.
            if (direction != View.FOCUS_LEFT) {
                if (direction != View.FOCUS_UP) {
                    if (direction == View.FOCUS_RIGHT) {
                        break horizontal;
                    }
                    if (direction != View.FOCUS_DOWN) {
                        Checks.illegalArgument("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                        return false;
                    }
                }
                // Edges are inclusive: a dest whose right edge equals source.left counts as
                // overlapping.
                return dest.right >= source.left && dest.left <= source.right;
            }
        }
        // Vertical extents, also inclusive: dest.bottom equal to source.top overlaps.
        return dest.bottom >= source.top && dest.top <= source.bottom;
    }

    public static final void attachDrawable(Drawable drawable, Drawable.Callback callback,
            VisibilityCallback visibilityCallback) {
        // A null drawable is ignored. The visibility callback is set only on a
        // VisibilityAwareDrawable.
        if (drawable != null) {
            drawable.setCallback(callback);
            VisibilityAwareDrawable aware;
            if (drawable instanceof VisibilityAwareDrawable) {
                aware = (VisibilityAwareDrawable) drawable;
            } else {
                aware = null;
            }
            if (aware != null) {
                aware.setVisibilityCallback(visibilityCallback);
            }
        }
    }

    public static int binarySearch(ArrayList list, Comparable key) {
        int size = list.size();
        // The whole list is searched, and Comparisons.compareValues must see it in ascending
        // order. With duplicates, any matching index may be returned.
        checkRangeIndexes(list.size(), size);
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            // + binds before >>>, so this computes (low + high) >>> 1. The unsigned shift keeps
            // the midpoint non-negative even if the sum overflows.
            int mid = low + high >>> 1;
            int comparison = Comparisons.compareValues((Comparable) list.get(mid), key);
            if (comparison < 0) {
                low = mid + 1;
                continue;
            }
            if (comparison <= 0) {
                return mid;
            }
            high = mid - 1;
        }
        // A miss returns -(insertion point + 1). For [10, 20, 30] and key 25, low ends at 2 and
        // the result is -3.
        low++;
        return -low;
    }

    public static void throwCountOverflow() {
        throw new ArithmeticException("Count overflow has happened.");
    }

    public static final Object bringIntoView(NodeRef source, Thunk boundsProvider, Resumable continuation) {
        // A detached node has no ancestors to search, so it finishes at once with Unit.
        if (!((ModifierNodeImpl) source).node.attached) {
            return Unit.INSTANCE;
        }
        ModifierNodeImpl sourceNode = (ModifierNodeImpl) source;
        if (!sourceNode.node.attached) {
            Preconditions.throwIllegalState("visitAncestors called on an unattached node");
        }
        // The search starts at the node above source in its own chain, then moves to each ancestor
        // layout node starting from its tail.
        ModifierNodeImpl current = sourceNode.node.parent;
        LayoutNodeImpl layoutNode = SharedOps.requireLayoutNode(source);
        ModifierNodeImpl found;
        // The label lets the delegate walk below leave both loops as soon as a
        // ScrollIntoViewParent is found.
        search: while (true) {
            found = null;
            if (layoutNode == null) {
                break;
            }
            // The head's aggregateKinds covers the whole chain, so a layout node without the
            // 0x80000 kind is skipped without walking its nodes.
            if ((layoutNode.nodes.head.aggregateKinds & 0x80000) != 0) {
                for (; current != null; current = current.parent) {
                    if ((current.kinds & 0x80000) != 0) {
                        found = current;
                        NodeVector stack = null;
                        while (found != null) {
                            if (found instanceof ScrollIntoViewParent) {
                                break search;
                            }
                            // Matching delegates of a delegating node are searched as well. When
                            // exactly one matches, the walk moves into it directly; two or more
                            // are pushed onto a stack and popped one at a time.
                            if ((found.kinds & 0x80000) != 0 && found instanceof DelegatingNodeImpl) {
                                ModifierNodeImpl delegate = ((DelegatingNodeImpl) found).firstDelegate;
                                int count = 0;
                                for (; delegate != null; delegate = delegate.child) {
                                    if ((delegate.kinds & 0x80000) != 0) {
                                        // The first match is held in found. It is moved onto the
                                        // stack only when a second match turns up.
                                        if (++count == 1) {
                                            found = delegate;
                                        } else {
                                            if (stack == null) {
                                                stack = new NodeVector(0, new ModifierNodeImpl[16]);
                                            }
                                            if (found != null) {
                                                stack.add(found);
                                                found = null;
                                            }
                                            stack.add(delegate);
                                        }
                                    }
                                }
                                // A single matching delegate replaced found, so the walk goes on
                                // with it without touching the stack.
                                if (count == 1) {
                                    continue;
                                }
                            }
                            // Otherwise the next stacked node is taken. An empty stack ends this
                            // node's search and the walk moves to the next ancestor.
                            found = SharedOps.pop(stack);
                        }
                    }
                }
            }
            // Reaching the root leaves found null, and the method returns Unit.
            layoutNode = layoutNode.parentNode();
            if (layoutNode != null) {
                NodeChain chain = layoutNode.nodes;
                if (chain != null) {
                    current = (TailModifierNode) chain.tail;
                    continue;
                }
            }
            current = null;
        }
        // found is either null or, after leaving through the label, a ScrollIntoViewParent, so
        // this cast cannot fail.
        ScrollIntoViewParent parent = (ScrollIntoViewParent) found;
        if (parent == null) {
            return Unit.INSTANCE;
        }
        NodeCoordinates coordinates = SharedOps.requireCoordinates(source);
        // The bounds lambda is built from boundsProvider together with the source's coordinates.
        Object result = parent.bringChildIntoView(coordinates, new BoundsLambda(boundsProvider, 11, coordinates),
                continuation);
        // The coroutine suspension marker is passed back unchanged so the caller suspends. Any
        // other result counts as complete.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static CollectionBuilder build(CollectionBuilder builder) {
        // checkMutable runs before readOnly is set.
        builder.checkMutable();
        builder.readOnly = true;
        // An empty builder is exchanged for the shared EMPTY instance, and the builder itself is
        // not returned.
        if (builder.size > 0) {
            return builder;
        }
        return CollectionBuilder.EMPTY;
    }

    public static final JsonArray toJsonArray(ReadableArray array) {
        if (array == null) {
            return null;
        }
        // Calls toJsonObject and itself for nested values, so nesting depth is limited only by the
        // stack.
        JsonArray result = new JsonArray(array.size());
        int size = array.size();
        for (int index = 0; index < size; index++) {
            ReadableType type = array.getType(index);
            switch (type) {
                case Map:
                    result.add(toJsonObject(array.getMap(index)));
                    break;
                case Array:
                    result.add(toJsonArray(array.getArray(index)));
                    break;
                case Null:
                    // In Gson, adding a null element to JsonArray stores JsonNull.
                    result.add((JsonElement) null);
                    break;
                case Number:
                    // React Native numbers are read as doubles, so 3 becomes 3.0.
                    result.add(array.getDouble(index));
                    break;
                case String:
                    result.add(array.getString(index));
                    break;
                case Boolean:
                    result.add(array.getBoolean(index));
                    break;
                default:
                    // An unknown ReadableType goes to BranchChecks.noBranchMatched, and null is
                    // returned if that call returns.
                    BranchChecks.noBranchMatched();
                    return null;
            }
        }
        return result;
    }

    public static FloatParams secondaryParams(float value, int defaults) {
        // Bit 0 of defaults selects 0.0 for the first field only. The remaining fields are fixed.
        float resolved = (defaults & 1) != 0 ? 0.0F : value;
        return new FloatParams(resolved, 0.0F, 0.0F, 1.0F, 6.0F, 0.0F);
    }

    public static JsonObject toJsonObject(ReadableMap map) {
        if (map == null) {
            return null;
        }
        JsonObject object = new JsonObject();
        // Keys are visited in the map iterator's order, and each value is converted by type in the
        // same way as toJsonArray.
        ReadableMapKeySetIterator iterator = map.keySetIterator();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            ReadableType type = map.getType(key);
            switch (type) {
                case Map:
                    object.add(key, toJsonObject(map.getMap(key)));
                    continue;
                case Array:
                    object.add(key, toJsonArray(map.getArray(key)));
                    continue;
                case Null:
                    // In Gson, adding a null value stores JsonNull under the key.
                    object.add(key, null);
                    continue;
                case Number:
                    object.addProperty(key, map.getDouble(key));
                    continue;
                case String:
                    object.addProperty(key, map.getString(key));
                    continue;
                case Boolean:
                    object.addProperty(key, map.getBoolean(key));
                    continue;
                default:
                    // An unknown type discards everything converted so far and yields null, if
                    // noBranchMatched returns.
                    BranchChecks.noBranchMatched();
                    return null;
            }
        }
        return object;
    }

    public static WritableArray toWritableArray(JsonArray array) {
        WritableArray result = Arguments.createArray();
        int size = array.size();
        for (int index = 0; index < size; index++) {
            JsonElement element = array.get(index);
            // A JsonNull element matches none of the branches and is not pushed. [1, null, 2]
            // becomes a two-element array.
            if (element.isJsonArray()) {
                result.pushArray(toWritableArray(element.getAsJsonArray()));
            } else if (element.isJsonObject()) {
                result.pushMap(toWritableMap(element.getAsJsonObject()));
            } else if (element.isJsonPrimitive()) {
                JsonPrimitive asJsonPrimitive = element.getAsJsonPrimitive();
                if (asJsonPrimitive.isBoolean()) {
                    result.pushBoolean(asJsonPrimitive.getAsBoolean());
                } else if (asJsonPrimitive.isNumber()) {
                    // Every JSON number is pushed as a double, and any primitive that is neither
                    // boolean nor number is pushed as a string.
                    result.pushDouble(asJsonPrimitive.getAsDouble());
                } else {
                    result.pushString(asJsonPrimitive.getAsString());
                }
            }
        }
        return result;
    }

    public static WritableMap toWritableMap(JsonObject object) {
        WritableMap map = Arguments.createMap();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            String key = entry.getKey();
            JsonElement value = entry.getValue();
            // Keys with JsonNull values match no branch below and are left out of the result.
            if (value.isJsonPrimitive()) {
                JsonPrimitive asJsonPrimitive = value.getAsJsonPrimitive();
                if (asJsonPrimitive.isBoolean()) {
                    map.putBoolean(key, asJsonPrimitive.getAsBoolean());
                    continue;
                }
                if (asJsonPrimitive.isNumber()) {
                    map.putDouble(key, asJsonPrimitive.getAsDouble());
                    continue;
                }
                map.putString(key, asJsonPrimitive.getAsString());
                continue;
            }
            if (value.isJsonArray()) {
                map.putArray(key, toWritableArray(value.getAsJsonArray()));
                continue;
            }
            if (value.isJsonObject()) {
                map.putMap(key, toWritableMap(value.getAsJsonObject()));
            }
        }
        return map;
    }

    public static final JsonElement fromTypedValue(ReadableMap map) {
        if (map == null) {
            return null;
        }
        // The input must be a typed envelope holding "type" and "value". A null type falls through
        // to the exception at the end.
        String type = map.getString("type");
        if (type != null) {
            int index = 0;
            switch (type) {
                case "number":
                    {
                        // The boxed Double is wrapped as a JsonPrimitive.
                        Double number = map.getDouble("value");
                        return new JsonPrimitive(number);
                    }
                case "string":
                    {
                        String text = map.getString("value");
                        return new JsonPrimitive(text);
                    }
                case "boolean":
                    {
                        Boolean flag = map.getBoolean("value");
                        return new JsonPrimitive(flag);
                    }
                case "array":
                    {
                        // Every element must itself be a typed envelope, and each is converted
                        // recursively.
                        ReadableArray array = map.getArray("value");
                        int size = array.size();
                        JsonArray result = new JsonArray(size);
                        int count = array.size();
                        for (; index < count; index++) {
                            result.add(fromTypedValue(array.getMap(index)));
                        }
                        return result;
                    }
                case "hashmap":
                    {
                        JsonObject object = new JsonObject();
                        // Each entry is a two-element array holding a key envelope and a value
                        // envelope. For example, [[{type:string,value:"a"},{type:number,value:1}]]
                        // gives {"a": 1.0}.
                        ReadableArray array = map.getArray("value");
                        int size = array.size();
                        for (int entryIndex = 0; entryIndex < size; entryIndex++) {
                            ReadableArray pair = array.getArray(entryIndex);
                            ReadableMap keyMap = pair.getMap(0);
                            // Only the key envelope's "value" string is read; its type is not
                            // checked. A repeated key keeps the last value.
                            object.add(keyMap.getString("value"), fromTypedValue(pair.getMap(1)));
                        }
                        return object;
                    }
                default:
                    break;
            }
        }
        // An unknown type gives a RuntimeException whose message names the type. A null type
        // appears as "Unrecognized type null".
        throw new RuntimeException(String.format("Unrecognized type %s", map.getString("type")));
    }

    public static double clamp(double value, double max) {
        // Limits value to the range 0..max. If max is negative the result is 0.0, and a NaN input
        // stays NaN.
        return Math.max(0.0, Math.min(max, value));
    }

    public static URI normalizeEmptyPath(URI uri) throws URISyntaxException {
        if (uri.getRawAuthority() != null) {
            String rawPath = uri.getRawPath();
            if (rawPath == null || rawPath.length() == 0) {
                return new URI(uri.getScheme() + "://" + uri.getRawAuthority() + "/");
            }
        }
        return uri;
    }

    public static final void closeFinally(AutoCloseable closeable, Throwable cause) {
        try {
            if (closeable != null) {
                // When a failure is already in flight, a failure to close is attached to cause as
                // suppressed and is not thrown.
                if (cause != null) {
                    try {
                        CommonOps.closeResource(closeable);
                        return;
                    } catch (Throwable closeFailure) {
                        ThrowableOps.addSuppressed(cause, closeFailure);
                        return;
                    }
                }
                if (closeable instanceof AutoCloseable) {
                    // With no earlier failure the resource is closed directly, and any exception
                    // reaches the rethrow below.
                    closeable.close();
                } else if (closeable instanceof ExecutorService) {
                    ExecutorService service = (ExecutorService) closeable;
                    if (service != ForkJoinPool.commonPool()) {
                        boolean terminated = service.isTerminated();
                        if (!terminated) {
                            service.shutdown();
                            int interrupted = 0;
                            while (!terminated) {
                                try {
                                    terminated = service.awaitTermination(1L, TimeUnit.DAYS);
                                } catch (InterruptedException e) {
                                    if (interrupted == 0) {
                                        service.shutdownNow();
                                        interrupted = 1;
                                    }
                                }
                            }
                            if (interrupted != 0) {
                                Thread.currentThread().interrupt();
                            }
                        }
                    }
                } else if (closeable instanceof TypedArray) {
                    ((TypedArray) closeable).recycle();
                } else if (closeable instanceof MediaMetadataRetriever) {
                    ((MediaMetadataRetriever) closeable).release();
                } else {
                    if (!(closeable instanceof MediaDrm)) {
                        TypeChecks.unsupported();
                        return;
                    }
                    ((MediaDrm) closeable).release();
                }
            }
        } catch (Throwable thrown) {
            // Rethrows unchanged through sneakyThrow, so checked exceptions from close() pass
            // through a method that declares none.
            throw sneakyThrow(thrown);
        }
    }

    public static final void copyProperties(Drawable target, Drawable source) {
        // Copying is skipped when either drawable is null or both are the same object.
        if (source != null && target != null && target != source) {
            target.setBounds(source.getBounds());
            target.setChangingConfigurations(source.getChangingConfigurations());
            target.setLevel(source.getLevel());
            // Visibility is copied with restart false, so the target's animation is not restarted.
            target.setVisible(source.isVisible(), false);
            target.setState(source.getState());
        }
    }

    public static EmojiFontConfig createDefaultEmojiConfig(Context context) {
        // The reader is chosen by API level, with a separate variant from API 28 (P). Both receive
        // the argument 29 as given.
        SignatureReader reader = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? new SignatureReaderApi28(29) : new SignatureReader(29);
        PackageManager packageManager = context.getPackageManager();
        // A missing package manager is rejected here with the given message, before any provider
        // query.
        NullChecks.requireNonNull(packageManager, "Package manager required to locate emoji font provider");
        Intent intent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
        int index = 0;
        // Providers are scanned in the order the package manager returns them, and the first one
        // that passes the check below is used.
        Iterator<ResolveInfo> iterator = packageManager.queryIntentContentProviders(intent, 0).iterator();
        EmojiFontConfig config;
        ProviderInfo info;
        while (true) {
            boolean hasNext = iterator.hasNext();
            // config is never assigned after this, so every path without a request returns null.
            config = null;
            if (!hasNext) {
                info = null;
                break;
            }
            info = iterator.next().providerInfo;
            if (info == null) {
                continue;
            }
            ApplicationInfo applicationInfo = info.applicationInfo;
            // Only providers from system apps are accepted.
            if (applicationInfo != null && (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
                break;
            }
        }
        FontRequestSpec request;
        // info is non-null only when a provider passed the check above.
        if (info != null) {
            try {
                String authority = info.authority;
                String packageName = info.packageName;
                Signature[] signatures = reader.getSignatures(packageManager, packageName);
                ArrayList list = new ArrayList<>();
                int length = signatures.length;
                // Every signature of the provider's package is added in the order the reader
                // returns them.
                for (; index < length; index++) {
                    list.add(signatures[index].toByteArray());
                }
                // All signatures go into one inner list, so the request carries a single
                // certificate set.
                List certificates = Collections.singletonList(list);
                request = new FontRequestSpec(authority, packageName, "emojicompat-emoji-font", certificates, null, null);
            } catch (PackageManager.NameNotFoundException e) {
                // A provider package that cannot be resolved is logged with Log.wtf, and the
                // method returns null.
                Log.wtf("emoji2.text.DefaultEmojiConfig", e);
                request = null;
            }
        } else {
            request = null;
        }
        // A config is returned only when a font request could be built. Otherwise the result is
        // null.
        return request != null ? new EmojiFontConfig(new FontLoaderImpl(context, request)) : config;
    }

    /**
     * These five hooks are left to subclasses. The cas methods take an expected and a new value
     * and return a boolean; putNext and putThread take a waiter and the value to store.
     */
    public abstract void putNext(FutureWaiter waiter, FutureWaiter next);

    public abstract void putThread(FutureWaiter waiter, Thread thread);

    public abstract boolean casListeners(FutureState future, FutureListener expect, FutureListener update);

    public abstract boolean casValue(FutureState future, Object expect, Object update);

    public abstract boolean casWaiters(FutureState future, FutureWaiter expect, FutureWaiter update);

    /**
     * The cast to T is erased at run time, so any Throwable, checked or not, is thrown as it is.
     * The declared return type lets callers write throw sneakyThrow(t), so the compiler treats
     * that call site as one that always throws.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
