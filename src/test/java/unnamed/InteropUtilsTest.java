package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.HandwritingGesture;
import android.view.inputmethod.SelectGesture;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.runtime.ReactHostImpl;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import expo.modules.adapters.react.NativeModulesProxy;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.*;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class InteropUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final UiComposerImpl composer = new UiComposerImpl(new EffectContext(Dispatchers.getUnconfined()));

    private static long color(int token) {
        return (0xff000000L | token) << 32;
    }

    private static ColorPalette palette(long shift) {
        long[] colors = new long[46];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = color(i) + shift;
        }
        return new ColorPalette(colors, Map.of(colors[38], 0xffffffffL << 32));
    }

    @Test
    public void focusGeometry() {
        Rect source = new Rect(0, 0, 10, 10);
        Rect below = new Rect(4, 20, 14, 30);
        assertTrue(InteropUtils.isCandidate(130, source, below));
        assertFalse(InteropUtils.isCandidate(33, source, below));
        assertTrue(InteropUtils.beamsOverlap(130, source, below));
        assertFalse(InteropUtils.beamsOverlap(66, source, below));
        assertEquals(10, InteropUtils.majorAxisDistance(130, source, below));
        assertEquals(0, InteropUtils.majorAxisDistance(33, source, below));
        assertEquals(4, InteropUtils.minorAxisDistance(130, source, below));
        assertTrue(InteropUtils.beamBeats(130, source, below, new Rect(30, 12, 40, 22)));
        assertFalse(InteropUtils.beamBeats(130, source, new Rect(30, 12, 40, 22), below));
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> InteropUtils.isCandidate(5, source, below));
        assertEquals("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.", e.getMessage());
    }

    private ActivityInfo activity(String name, String parent, String metaParent) {
        ActivityInfo info = new ActivityInfo();
        info.packageName = context.getPackageName();
        info.name = name;
        info.parentActivityName = parent;
        if (metaParent != null) {
            info.metaData = new Bundle();
            info.metaData.putString("android.support.PARENT_ACTIVITY", metaParent);
        }
        shadowOf(context.getPackageManager()).addOrUpdateActivity(info);
        return info;
    }

    @Test
    public void parentActivity() throws Exception {
        String pkg = context.getPackageName();
        activity(BaseActivity.class.getName(), null, ".Root");
        activity(pkg + ".Root", null, null);
        activity(pkg + ".Leaf", pkg + ".Mid", null);
        activity(pkg + ".Mid", null, pkg + ".Root");
        BaseActivity base = org.robolectric.Robolectric.buildActivity(BaseActivity.class).get();
        Intent intent = InteropUtils.getParentActivityIntent(base);
        assertEquals(new ComponentName(pkg, pkg + ".Root"), intent.getComponent());
        assertEquals(Intent.ACTION_MAIN, intent.getAction());
        Intent mid = InteropUtils.getParentIntentFor(base, new ComponentName(pkg, pkg + ".Leaf"));
        assertEquals(pkg + ".Mid", mid.getComponent().getClassName());
        assertNull(mid.getAction());
        assertNull(InteropUtils.getParentIntentFor(base, new ComponentName(pkg, pkg + ".Root")));
    }

    @Test
    public void bridgeAndJson() {
        Map<String, Object> source = new LinkedHashMap<>();
        source.put("n", 2);
        source.put("s", "x");
        source.put("list", List.of(true, Map.of("k", 1)));
        JsonObject json = InteropUtils.toJsonObject(Arguments.makeNativeMap(source));
        assertEquals(JsonParser.parseString("{\"n\":2.0,\"s\":\"x\",\"list\":[true,{\"k\":1.0}]}"), json);
        json.add("gone", JsonNull.INSTANCE);
        WritableMap map = InteropUtils.toWritableMap(json);
        assertEquals(3, ((com.facebook.react.bridge.ReadableNativeMap) map).toHashMap().size());
        JsonArray array = JsonParser.parseString("[1, null, \"a\"]").getAsJsonArray();
        WritableArray written = InteropUtils.toWritableArray(array);
        assertEquals(2, written.size());
        assertEquals(1.0, written.getDouble(0), 0);

        Map<String, Object> typed = Map.of("type", "hashmap", "value",
                List.of(List.of(Map.of("type", "string", "value", "k"), Map.of("type", "array", "value",
                        List.of(Map.of("type", "number", "value", 3), Map.of("type", "boolean", "value", true))))));
        assertEquals(JsonParser.parseString("{\"k\":[3.0,true]}"),
                InteropUtils.fromTypedValue(Arguments.makeNativeMap(typed)));
        RuntimeException e = assertThrows(RuntimeException.class,
                () -> InteropUtils.fromTypedValue(Arguments.makeNativeMap(Map.of("type", "date"))));
        assertEquals("Unrecognized type date", e.getMessage());
        ReadableMap numbers = Arguments.makeNativeMap(Map.of("d", 1.5));
        assertEquals(1.5, InteropUtils.getDoubleOrDefault(numbers, "d"), 0);
        assertEquals(0.0, InteropUtils.getDoubleOrDefault(numbers, "missing"), 0);
    }

    @Test
    public void proxyModuleLookup() {
        NativeModulesProxy proxy = new NativeModulesProxy();
        NativeModule other = new NativeModule() {
        };
        assertSame(proxy, InteropUtils.getNativeModulesProxy(new ReactContext(context, name ->
                "NativeUnimoduleProxy".equals(name) ? proxy : null)));
        assertNull(InteropUtils.getNativeModulesProxy(new ReactContext(context, name -> other)));
        assertNull(InteropUtils.getNativeModulesProxy(new ReactContext(context, null)));
        assertSame(proxy, InteropUtils.getNativeModulesProxy(
                new BridgelessContext(context, new ReactHostImpl(List.of(other, proxy)))));
        assertNull(InteropUtils.getNativeModulesProxy(new BridgelessContext(context, new ReactHostImpl(null))));
    }

    @Test
    public void textFieldEdits() {
        EditableTextState state = new EditableTextState(new TextBufferState("hello world"), null, o -> o - 1);
        EditBuffer buffer = state.bufferState.buffer;
        InteropUtils.setHighlightRange(state, TextRanges.of(2, 20), 7);
        assertEquals(7, ((HighlightKind) buffer.highlight.getFirst()).kind);
        assertEquals(TextRanges.of(1, 11), ((TextRangeValue) buffer.highlight.getSecond()).packed);
        InteropUtils.setHighlightRange(state, TextRanges.of(3, 3), 7);
        assertNull(buffer.highlight);
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> InteropUtils.setHighlightRange(state, TextRanges.of(5, 2), 0));
        assertEquals("Do not set reversed or empty range: 4 > 1", e.getMessage());

        SelectGesture.Builder gesture = new SelectGesture.Builder().setSelectionArea(new RectF(0, 0, 1, 1))
                .setGranularity(HandwritingGesture.GRANULARITY_WORD);
        assertEquals(3, InteropUtils.fallbackOnTextState(state, gesture.build()));
        assertEquals(5, InteropUtils.fallbackOnTextState(state, gesture.setFallbackText("ok ").build()));
        assertEquals("ok hello world", buffer.text.toString());
        assertEquals(true, state.bufferState.modifiedState.getValue());

        List<EditCommand> sent = new ArrayList<>();
        assertEquals(3, InteropUtils.fallbackOnCommit(gesture.setFallbackText(null).build(), sent::add));
        assertEquals(5, InteropUtils.fallbackOnCommit(gesture.setFallbackText("hi").build(), sent::add));
        assertEquals("hi", ((CommitTextCommand) sent.get(0)).text);
        InteropUtils.deleteRange(TextRanges.of(2, 5), o -> o + 1, true, sent::add);
        EditCommand[] batch = ((BatchCommand) sent.get(1)).commands;
        assertEquals(6, ((SetSelectionCommand) batch[0]).start);
        assertEquals(6, ((SetSelectionCommand) batch[0]).end);
        assertEquals(3, ((DeleteSurroundingCommand) batch[1]).lengthBefore);
        assertEquals(0, ((DeleteSurroundingCommand) batch[1]).lengthAfter);
    }

    @Test
    public void lazyItemMeasure() {
        int[] measures = {0};
        MeasurableItem child = constraints -> "placed" + constraints + "#" + ++measures[0];
        IntObjectCache cache = new IntObjectCache();
        MeasuredItem item = null;
        for (int i = 0; i < 2; i++) {
            item = InteropUtils.measureItem(index -> List.of(child, child), 4, 99L, index -> "key" + index, 7L,
                    null, null, null, null, true, 2, cache);
        }
        assertEquals(List.of("placed99#1", "placed99#2"), item.placeables);
        assertSame(item.placeables, cache.get(4));
        assertEquals("key4", item.key);
        assertEquals(2, item.lane);
        assertEquals(7L, item.visualOffset);
        assertTrue(item.reverseLayout);
    }

    @Test
    public void buttonColors() {
        ColorPalette palette = palette(0);
        ButtonColorSet primary = InteropUtils.primaryColors(palette);
        assertSame(primary, InteropUtils.primaryColors(palette));
        assertEquals(color(38), primary.container);
        assertEquals(0xffffffffL << 32, primary.content);
        assertEquals(0x61ffffffL << 32, primary.disabledContent);
        assertEquals(0xff000028L << 32, primary.disabledContainer);
        assertEquals(16L, InteropUtils.secondaryColors(palette).content);
        assertEquals(color(34), InteropUtils.tertiaryColors(palette).disabledContainer);
        ExtendedColorSet extended = InteropUtils.extendedColors(palette);
        assertSame(extended, palette.extendedColors);
        assertEquals(color(34), extended.colors[6]);
        assertEquals(color(17) & 0xffffffffffffffL | 0x61L << 56, extended.colors[7]);
        assertEquals(color(31), extended.colors[12]);
        assertEquals(color(20), extended.colors[23]);
    }

    @Test
    public void floatPresets() {
        assertArrayEquals(new float[] {1, 1, 1, 3, 8, 1}, InteropUtils.primaryParams(0.5F, 1).values, 0);
        assertEquals(0.5F, InteropUtils.primaryParams(0.5F, 0).values[0], 0);
        assertArrayEquals(new float[] {0, 0, 0, 0, 6, 0}, InteropUtils.uniformParams(0.5F, 1).values, 0);
        assertArrayEquals(new float[] {2, 2, 2, 2, 6, 0}, InteropUtils.uniformParams(2, 0).values, 0);
        assertArrayEquals(new float[] {2, 0, 0, 1, 6, 0}, InteropUtils.secondaryParams(2, 0).values, 0);
        assertEquals(0, InteropUtils.secondaryParams(2, 1).values[0], 0);
    }

    @Test
    public void collections() {
        assertSame(EmptyListValue.INSTANCE, InteropUtils.listOf());
        assertSame(EmptyListValue.INSTANCE, InteropUtils.listOfNotNull(null));
        assertSame(EmptyListValue.INSTANCE, InteropUtils.optimizeReadOnlyList(new ArrayList<>()));
        assertEquals(List.of(1, 2), InteropUtils.listOf(1, 2));
        assertEquals(List.of("a"), InteropUtils.optimizeReadOnlyList(new ArrayList<>(List.of("a"))));
        assertEquals(List.of("x"), InteropUtils.listOfNotNull("x"));
        ArrayList list = InteropUtils.mutableListOf(1, 3, 5);
        list.add(7);
        assertEquals(List.of(1, 3, 5, 7), list);
        assertEquals(List.of(2), InteropUtils.arrayListOf(2));
        assertEquals(3, InteropUtils.lastIndex(list));
        assertEquals(2, InteropUtils.binarySearch(list, 5));
        assertEquals(-1, InteropUtils.binarySearch(list, 0));
        assertEquals(-3, InteropUtils.binarySearch(list, 4));
        assertEquals(-5, InteropUtils.binarySearch(list, 9));
        assertEquals("toIndex (4) is greater than size (3).", assertThrows(IndexOutOfBoundsException.class,
                () -> InteropUtils.checkRangeIndexes(3, 4)).getMessage());
        assertEquals("fromIndex (0) is greater than toIndex (-1).", assertThrows(IllegalArgumentException.class,
                () -> InteropUtils.checkRangeIndexes(3, -1)).getMessage());
        CollectionBuilder builder = InteropUtils.createBuilder();
        assertSame(CollectionBuilder.EMPTY, InteropUtils.build(builder));
        CollectionBuilder filled = InteropUtils.createBuilder();
        filled.add("a");
        assertSame(filled, InteropUtils.build(filled));
        assertThrows(UnsupportedOperationException.class, () -> filled.add("b"));
        assertEquals("Count overflow has happened.",
                assertThrows(ArithmeticException.class, InteropUtils::throwCountOverflow).getMessage());
        assertEquals("Index overflow has happened.",
                assertThrows(ArithmeticException.class, InteropUtils::throwIndexOverflow).getMessage());
    }

    @Test
    public void imageLoad() {
        Object[] received = {"none", "none"};
        InteropUtils.loadImage(context, "no_such_image", result -> received[0] = result);
        assertEquals("none", received[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(received[0]);

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri rewritten = Uri.parse("android.resource://" + context.getPackageName() + "/123");
        ShadowContentResolver.registerInputStream(rewritten, new ByteArrayInputStream(png.toByteArray()));
        InteropUtils.loadImage(context, "res:/123", result -> received[1] = result);
        assertEquals(3, ((Bitmap) received[1]).getWidth());
    }

    @Test
    public void nativeLibraries() throws Exception {
        UnsatisfiedLinkError e = assertThrows(UnsatisfiedLinkError.class, InteropUtils::loadNativeLibraries);
        assertTrue(e.getMessage().contains("react_newarchdefaults"));
        File dir = Files.createTempDirectory("so").toFile();
        File jdkLibrary = new File(System.getProperty("java.home"), "lib/" + System.mapLibraryName("syslookup"));
        Files.copy(jdkLibrary.toPath(), new File(dir, System.mapLibraryName("react_newarchdefaults")).toPath());
        String path = System.getProperty("java.library.path");
        System.setProperty("java.library.path", dir.getPath());
        try {
            InteropUtils.loadNativeLibraries();
        } finally {
            System.setProperty("java.library.path", path);
        }
    }

    @Test
    public void colorAlpha() {
        assertEquals(0xc8123456, InteropUtils.multiplyAlpha(0xc8123456, 255));
        assertEquals(0x123456, InteropUtils.multiplyAlpha(0xc8123456, 0));
        assertEquals(0x64123456, InteropUtils.multiplyAlpha(0xc8123456, 128));
    }

    private void provide(LocalKey key, Object value, Runnable body) {
        LocalProvider.provide(key.provides(value), (c, changed) -> {
            body.run();
            return Unit.INSTANCE;
        }, composer, 0);
    }

    @Test
    public void composerEffects() {
        int[] counts = new int[3];
        Function1 effect = scope -> {
            counts[0]++;
            return (Thunk) () -> counts[1]++;
        };
        Function2 task = (scope, continuation) -> counts[2]++;
        for (String key : new String[] {"a", "a", "b"}) {
            composer.recompose();
            InteropUtils.disposableEffect(key, effect, composer);
            InteropUtils.disposableEffectTwoKeys(key, 1, effect, composer);
            InteropUtils.disposableEffectKeys(new Object[] {key, 2}, effect, composer);
            InteropUtils.launchedEffect(composer, key, task);
            InteropUtils.launchedEffectTwoKeys(1, key, task, composer);
        }
        assertArrayEquals(new int[] {6, 3, 4}, counts);

        Thunk sideEffect = () -> Unit.INSTANCE;
        InteropUtils.recordSideEffect(sideEffect, composer);
        OperationStack operations = composer.changeListWriter.changeList.operations;
        assertEquals(List.of(OperationTypes.SIDE_EFFECT), operations.ops);
        assertSame(sideEffect, operations.args.get(0)[0]);
        assertSame(composer.effectContext.context,
                InteropUtils.createEffectScope(composer).getCoroutineContext());

        ColorState[] states = new ColorState[4];
        View first = new View(context);
        ViewHost[] hosts = new ViewHost[3];
        Object[][] passes = {{palette(0), first}, {palette(0), first}, {palette(1), new View(context)}};
        for (int i = 0; i < 3; i++) {
            int pass = i;
            composer.recompose();
            provide(Locals.PALETTE, passes[i][0], () -> states[pass] = InteropUtils.rememberColorState(composer));
            provide(AndroidCompositionLocals_androidKt.LocalView, passes[i][1],
                    () -> hosts[pass] = InteropUtils.rememberViewHost(null, composer, 0));
        }
        assertEquals(color(24), states[0].color);
        assertSame(states[0], states[1]);
        assertEquals(color(24) + 1, states[2].color);
        assertSame(hosts[0], hosts[1]);
        assertSame(first, hosts[0].view);
        assertTrue(hosts[0].disposed);
        assertFalse(hosts[2].disposed);
        assertEquals(16L, InteropUtils.rememberColorState(new UiComposerImpl(null)).color);
    }

    @Test
    public void composables() {
        int[] runs = {0};
        ComposableLambda content = new ComposableLambda(1, true, (Function2) (c, changed) -> runs[0]++);
        UiModifier modifier = new UiModifier();
        for (int i = 0; i < 2; i++) {
            composer.recompose();
            InteropUtils.contentHost(modifier, content, composer, 0);
        }
        assertEquals(1, runs[0]);
        RestartScope scope = (RestartScope) composer.slots.get(1);
        RestartLambda restart = (RestartLambda) scope.block;
        assertSame(content, restart.content);
        restart.invoke(new UiComposerImpl(null), 0);
        assertEquals(2, runs[0]);

        Thunk onClick = () -> Unit.INSTANCE;
        Thunk value = () -> 0.5F;
        composer.slots.clear();
        composer.recompose();
        InteropUtils.coloredCanvas("bar", modifier, onClick, value, color(3), composer, 0);
        List<Object> elements = ((UiModifier) composer.emitted.get(0)).elements;
        assertEquals(1.0F, elements.get(0));
        assertTrue(elements.get(1) instanceof TapHandler);
        Map<String, Object> semantics = new HashMap<>();
        ((SemanticsLambda) elements.get(2)).invoke(semantics);
        assertEquals(Map.of("contentDescription", "bar", "onClick", onClick), semantics);
        assertTrue(elements.get(3) instanceof ColorDrawLambda);
        composer.recompose();
        InteropUtils.coloredCanvas("bar", modifier, onClick, value, color(3), composer, 0);
        assertTrue(composer.emitted.isEmpty());

        UiComposerImpl plain = new UiComposerImpl(null);
        InteropUtils.coloredCanvas("bar", modifier, null, value, color(3), plain, 0);
        assertEquals(2, ((UiModifier) plain.emitted.get(0)).elements.size());
        UiComposerImpl unspecified = new UiComposerImpl(null);
        InteropUtils.coloredCanvas("bar", modifier, onClick, value, 16L, unspecified, 0);
        assertTrue(unspecified.emitted.isEmpty());
        assertTrue(unspecified.slots.stream().anyMatch(s -> s instanceof RestartScope
                && ((RestartScope) s).block instanceof CanvasRestartLambda));
    }

    @Test
    public void storeDelegate() {
        CorruptionHandler handler = new CorruptionHandler() {
        };
        MigrationsProducer migrations = c -> List.of();
        StoreDelegate kept = InteropUtils.storeDelegate("prefs", handler, migrations, 0);
        assertEquals("prefs", kept.name);
        assertSame(handler, kept.corruptionHandler);
        assertSame(migrations, kept.produceMigrations);
        StoreDelegate defaults = InteropUtils.storeDelegate("prefs", handler, migrations, 6);
        assertNull(defaults.corruptionHandler);
        assertEquals(List.of(), defaults.produceMigrations.invoke(context));
        CoroutineContext scope = defaults.scope.context();
        assertSame(Dispatchers.getIO(), scope.get(ContinuationInterceptor.Key));
        assertTrue(scope.get(Job.Key).toString().startsWith("SupervisorJob"));
    }

    @Test
    public void alignmentLine() {
        HorizontalLine horizontal = new HorizontalLine();
        AlignmentLineKey vertical = new AlignmentLineKey();
        PlaceableNode child = new PlaceableNode(null, () -> Map.of(horizontal, 7, vertical, 7), 3L << 32 | 5);
        PlaceableNode node = new PlaceableNode(child, Map::of, 0);
        assertEquals(12, InteropUtils.alignmentLinePosition(node, horizontal));
        assertEquals(10, InteropUtils.alignmentLinePosition(node, vertical));
        assertFalse(child.shallowPlacing || node.placingForAlignment);
        assertEquals(2, node.placements);
        assertEquals(4, InteropUtils.alignmentLinePosition(new PlaceableNode(child, () -> Map.of(vertical, 4), 0),
                vertical));
        PlaceableNode bare = new PlaceableNode(new PlaceableNode(null, Map::of, 0), Map::of, 0);
        assertEquals(Integer.MIN_VALUE, InteropUtils.alignmentLinePosition(bare, vertical));
        assertThrows(IllegalStateException.class,
                () -> InteropUtils.alignmentLinePosition(new PlaceableNode(null, Map::of, 0), vertical));
    }

    static class Scroller extends ModifierNodeImpl implements ScrollIntoViewParent {
        final List<Object> asked = new ArrayList<>();

        @Override
        public Object bringChildIntoView(NodeCoordinates child, Thunk boundsProvider, Resumable continuation) {
            asked.add(child);
            asked.add(boundsProvider.invoke());
            return Unit.INSTANCE;
        }
    }

    @Test
    public void bringIntoView() {
        LayoutNodeImpl parent = new LayoutNodeImpl();
        Scroller scroller = new Scroller();
        scroller.kinds = scroller.aggregateKinds = 0x80000;
        TailModifierNode tail = new TailModifierNode();
        tail.parent = scroller;
        parent.nodes.head = scroller;
        parent.nodes.tail = tail;
        LayoutNodeImpl layout = new LayoutNodeImpl();
        layout.parent = parent;
        ModifierNodeImpl source = new ModifierNodeImpl();
        layout.nodes.head = source;
        source.layoutNode = layout;
        source.coordinator = new NodeCoordinates(8, 6);
        assertSame(Unit.INSTANCE, InteropUtils.bringIntoView(source, null, null));
        assertTrue(scroller.asked.isEmpty());
        source.attached = true;
        assertSame(Unit.INSTANCE, InteropUtils.bringIntoView(source, null, null));
        assertEquals(List.of(source.coordinator, new Rect(0, 0, 8, 6)), scroller.asked);
        Rect given = new Rect(1, 1, 2, 2);
        InteropUtils.bringIntoView(source, () -> given, null);
        assertSame(given, scroller.asked.get(3));
        layout.parent = null;
        assertSame(Unit.INSTANCE, InteropUtils.bringIntoView(source, null, null));
        assertEquals(4, scroller.asked.size());
    }

    @Test
    public void textStateSaving() {
        TextSnapshot snapshot = new TextSnapshot("text", "ime", null, TextRanges.of(1, 3), TextRanges.of(2, 4), 9L);
        List saved = InteropUtils.saveState(null, new SavedTextState(snapshot, new SavedContent("body")));
        assertEquals(Arrays.asList("text", "ime", null, 1, 3, 2, 4, 9L), saved.get(0));
        SavedTextState restored = InteropUtils.restoreState(saved);
        TextSnapshot back = (TextSnapshot) restored.textState.getValue();
        assertEquals(List.of("text", "ime", snapshot.selection, snapshot.composition, 9L),
                List.of(back.content, back.source, back.selection, back.composition, back.timestamp));
        assertEquals("body", restored.savedContent.text);
        assertNull(InteropUtils.restoreState(InteropUtils.saveState(null,
                new SavedTextState(null, new SavedContent("")))).textState.getValue());
    }

    static class AwareDrawable extends ColorDrawable implements VisibilityAwareDrawable {
        VisibilityCallback visibility;

        @Override
        public void setVisibilityCallback(VisibilityCallback callback) {
            visibility = callback;
        }
    }

    @Test
    public void drawables() {
        AwareDrawable target = new AwareDrawable();
        Drawable.Callback callback = new View(context);
        VisibilityCallback visibility = new VisibilityCallback() {
        };
        InteropUtils.attachDrawable(target, callback, visibility);
        assertSame(callback, target.getCallback());
        assertSame(visibility, target.visibility);
        InteropUtils.attachDrawable(null, callback, visibility);
        ColorDrawable source = new ColorDrawable();
        source.setBounds(1, 2, 3, 4);
        source.setLevel(5);
        source.setVisible(false, false);
        source.setChangingConfigurations(8);
        InteropUtils.copyProperties(target, source);
        assertEquals(new Rect(1, 2, 3, 4), target.getBounds());
        assertEquals(5, target.getLevel());
        assertFalse(target.isVisible());
        assertEquals(8, target.getChangingConfigurations());
        InteropUtils.copyProperties(target, null);
        InteropUtils.copyProperties(target, target);
    }

    @Test
    public void smallConversions() throws Exception {
        assertEquals(3.0, InteropUtils.clamp(5, 3), 0);
        assertEquals(0.0, InteropUtils.clamp(-1, 3), 0);
        assertEquals(new URI("http://h/"), InteropUtils.normalizeEmptyPath(new URI("http://h?q=1")));
        URI withPath = new URI("http://h/p?q");
        assertSame(withPath, InteropUtils.normalizeEmptyPath(withPath));
        assertEquals("d", InteropUtils.getOrDefault(key -> null, null, "d"));
        assertEquals("v", InteropUtils.getOrDefault(key -> "v", null, "d"));
        ElementSource element = new ElementSource() {
        };
        UiModifier modified = InteropUtils.withElement(UiModifier.of("first"), element);
        assertEquals("first", modified.elements.get(0));
        assertSame(element, ((WrappedElement) modified.elements.get(1)).source);
    }

    @Test
    public void closeFinally() {
        Exception closeFailure = new Exception("close");
        AutoCloseable failing = () -> {
            throw closeFailure;
        };
        Throwable cause = new RuntimeException("block");
        InteropUtils.closeFinally(failing, cause);
        assertArrayEquals(new Throwable[] {closeFailure}, cause.getSuppressed());
        assertSame(closeFailure, assertThrows(Exception.class, () -> InteropUtils.closeFinally(failing, null)));
        boolean[] closed = {false};
        InteropUtils.closeFinally(() -> closed[0] = true, null);
        assertTrue(closed[0]);
        InteropUtils.closeFinally(null, cause);
    }

    private void addProvider(String packageName, int flags) {
        ResolveInfo resolve = new ResolveInfo();
        resolve.providerInfo = new ProviderInfo();
        resolve.providerInfo.authority = packageName + ".fonts";
        resolve.providerInfo.packageName = packageName;
        resolve.providerInfo.applicationInfo = new ApplicationInfo();
        resolve.providerInfo.applicationInfo.flags = flags;
        shadowOf(context.getPackageManager())
                .addResolveInfoForIntent(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), resolve);
    }

    @Test
    public void emojiFontConfig() {
        addProvider("user.fonts", 0);
        assertNull(InteropUtils.createDefaultEmojiConfig(context));
        PackageInfo info = new PackageInfo();
        info.packageName = "system.fonts";
        info.signatures = new Signature[] {new Signature(new byte[] {1, 2}), new Signature(new byte[] {3})};
        shadowOf(context.getPackageManager()).installPackage(info);
        addProvider("system.fonts", ApplicationInfo.FLAG_SYSTEM);
        FontRequestSpec request = InteropUtils.createDefaultEmojiConfig(context).loader.request;
        assertEquals("system.fonts.fonts", request.authority);
        assertEquals("system.fonts", request.packageName);
        assertEquals("emojicompat-emoji-font", request.query);
        List<List<byte[]>> certificates = request.certificates;
        assertEquals(1, certificates.size());
        assertArrayEquals(new byte[] {3}, certificates.get(0).get(1));
    }
}
