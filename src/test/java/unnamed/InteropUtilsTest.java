package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.InteropUtils.*;

import android.content.*;
import android.content.pm.*;
import android.graphics.*;
import android.graphics.drawable.*;
import android.net.Uri;
import android.os.*;
import android.view.View;
import android.view.inputmethod.*;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import com.facebook.react.bridge.*;
import com.facebook.react.runtime.ReactHostImpl;
import com.google.gson.*;
import expo.modules.adapters.react.NativeModulesProxy;
import java.io.*;
import java.net.URI;
import java.nio.file.Files;
import java.util.*;
import kotlin.Unit;
import kotlin.coroutines.*;
import kotlin.jvm.functions.*;
import kotlinx.coroutines.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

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
        assertTrue(isCandidate(130, source, below));
        assertTrue(beamsOverlap(130, source, below));
        assertEquals(10, majorAxisDistance(130, source, below));
        assertEquals(4, minorAxisDistance(130, source, below));
        assertTrue(beamBeats(130, source, below, new Rect(30, 12, 40, 22)));
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> isCandidate(5, source, below));
        assertEquals("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.", e.getMessage());
    }

    private void activity(String name, String parent, String metaParent) {
        ActivityInfo info = new ActivityInfo();
        info.packageName = context.getPackageName();
        info.name = name;
        info.parentActivityName = parent;
        if (metaParent != null) {
            info.metaData = new Bundle();
            info.metaData.putString("android.support.PARENT_ACTIVITY", metaParent);
        }
        shadowOf(context.getPackageManager()).addOrUpdateActivity(info);
    }

    @Test
    public void parentActivity() throws Exception {
        String pkg = context.getPackageName();
        activity(BaseActivity.class.getName(), null, ".Root");
        activity(pkg + ".Root", null, null);
        activity(pkg + ".Leaf", pkg + ".Mid", null);
        activity(pkg + ".Mid", null, pkg + ".Root");
        BaseActivity base = Robolectric.buildActivity(BaseActivity.class).get();
        Intent intent = getParentActivityIntent(base);
        assertEquals(new ComponentName(pkg, pkg + ".Root"), intent.getComponent());
        assertEquals(Intent.ACTION_MAIN, intent.getAction());
        Intent mid = getParentIntentFor(base, new ComponentName(pkg, pkg + ".Leaf"));
        assertEquals(pkg + ".Mid", mid.getComponent().getClassName());
        assertNull(getParentIntentFor(base, new ComponentName(pkg, pkg + ".Root")));
    }

    @Test
    public void bridgeAndJson() {
        JsonObject json = toJsonObject(Arguments.makeNativeMap(Map.of("n", 2, "list", List.of(true, Map.of("k", "x")))));
        assertEquals(JsonParser.parseString("{\"n\":2.0,\"list\":[true,{\"k\":\"x\"}]}"), json);
        json.add("gone", JsonNull.INSTANCE);
        assertEquals(2, ((ReadableNativeMap) toWritableMap(json)).toHashMap().size());
        JsonArray array = JsonParser.parseString("[1, null, \"a\"]").getAsJsonArray();
        assertEquals("[1.0, a]", toWritableArray(array).toString());

        Map<String, Object> typed = Map.of("type", "hashmap", "value",
                List.of(List.of(Map.of("type", "string", "value", "k"), Map.of("type", "array", "value",
                        List.of(Map.of("type", "number", "value", 3), Map.of("type", "boolean", "value", true))))));
        assertEquals(JsonParser.parseString("{\"k\":[3.0,true]}"),
                fromTypedValue(Arguments.makeNativeMap(typed)));
        RuntimeException e = assertThrows(RuntimeException.class,
                () -> fromTypedValue(Arguments.makeNativeMap(Map.of("type", "date"))));
        assertEquals("Unrecognized type date", e.getMessage());
        assertEquals(0.0, getDoubleOrDefault(Arguments.makeNativeMap(Map.of()), "d"), 0);
    }

    @Test
    public void proxyModuleLookup() {
        NativeModulesProxy proxy = new NativeModulesProxy();
        NativeModule other = new NativeModule() {
        };
        assertSame(proxy, getNativeModulesProxy(new ReactContext(context, name ->
                "NativeUnimoduleProxy".equals(name) ? proxy : null)));
        assertNull(getNativeModulesProxy(new ReactContext(context, null)));
        assertSame(proxy, getNativeModulesProxy(
                new BridgelessContext(context, new ReactHostImpl(List.of(other, proxy)))));
        assertNull(getNativeModulesProxy(new BridgelessContext(context, new ReactHostImpl(null))));
    }

    @Test
    public void textFieldEdits() {
        EditableTextState state = new EditableTextState(new TextBufferState("hello world"), null, o -> o - 1);
        EditBuffer buffer = state.bufferState.buffer;
        setHighlightRange(state, TextRanges.of(2, 20), 7);
        assertEquals(7, ((HighlightKind) buffer.highlight.getFirst()).kind);
        assertEquals(TextRanges.of(1, 11), ((TextRangeValue) buffer.highlight.getSecond()).packed);
        setHighlightRange(state, TextRanges.of(3, 3), 7);
        assertNull(buffer.highlight);
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> setHighlightRange(state, TextRanges.of(5, 2), 0));
        assertEquals("Do not set reversed or empty range: 4 > 1", e.getMessage());

        SelectGesture.Builder gesture = new SelectGesture.Builder().setSelectionArea(new RectF(0, 0, 1, 1))
                .setGranularity(HandwritingGesture.GRANULARITY_WORD);
        assertEquals(3, fallbackOnTextState(state, gesture.build()));
        assertEquals(5, fallbackOnTextState(state, gesture.setFallbackText("ok ").build()));
        assertEquals("ok hello world", buffer.text.toString());

        List<EditCommand> sent = new ArrayList<>();
        assertEquals(3, fallbackOnCommit(gesture.setFallbackText(null).build(), sent::add));
        assertEquals(5, fallbackOnCommit(gesture.setFallbackText("hi").build(), sent::add));
        assertEquals("hi", ((CommitTextCommand) sent.get(0)).text);
        deleteRange(TextRanges.of(2, 5), o -> o + 1, true, sent::add);
        EditCommand[] batch = ((BatchCommand) sent.get(1)).commands;
        SetSelectionCommand selection = (SetSelectionCommand) batch[0];
        assertEquals(List.of(6, 6, 3), List.of(selection.start, selection.end,
                ((DeleteSurroundingCommand) batch[1]).lengthBefore));
    }

    @Test
    public void lazyItemMeasure() {
        int[] measures = {0};
        MeasurableItem child = constraints -> "placed" + constraints + "#" + ++measures[0];
        IntObjectCache cache = new IntObjectCache();
        MeasuredItem item = null;
        for (int i = 0; i < 2; i++) {
            item = measureItem(index -> List.of(child, child), 4, 99L, index -> "key" + index, 7L,
                    null, null, null, null, true, 2, cache);
        }
        assertEquals(List.of("placed99#1", "placed99#2"), item.placeables);
        assertEquals(List.of("key4", 2, true), List.of(item.key, item.lane, item.reverseLayout));
    }

    @Test
    public void buttonColors() {
        ColorPalette palette = palette(0);
        ButtonColorSet primary = primaryColors(palette);
        assertSame(primary, primaryColors(palette));
        assertArrayEquals(new long[] {color(38), 0xffffffffL << 32, 0xff000028L << 32, 0x61ffffffL << 32},
                new long[] {primary.container, primary.content, primary.disabledContainer, primary.disabledContent});
        assertEquals(16L, secondaryColors(palette).content);
        assertEquals(color(34), tertiaryColors(palette).disabledContainer);
        ExtendedColorSet extended = extendedColors(palette);
        assertSame(extended, palette.extendedColors);
        assertEquals(color(17) & 0xffffffffffffffL | 0x61L << 56, extended.colors[7]);
    }

    @Test
    public void floatPresets() {
        assertArrayEquals(new float[] {1, 1, 1, 3, 8, 1}, primaryParams(0.5F, 1).values, 0);
        assertArrayEquals(new float[] {0, 0, 0, 0, 6, 0}, uniformParams(0.5F, 1).values, 0);
        assertArrayEquals(new float[] {2, 2, 2, 2, 6, 0}, uniformParams(2, 0).values, 0);
        assertArrayEquals(new float[] {2, 0, 0, 1, 6, 0}, secondaryParams(2, 0).values, 0);
    }

    @Test
    public void collections() {
        assertSame(EmptyListValue.INSTANCE, listOf());
        assertSame(EmptyListValue.INSTANCE, listOfNotNull(null));
        assertSame(EmptyListValue.INSTANCE, optimizeReadOnlyList(new ArrayList<>()));
        assertEquals(List.of(1, 2), listOf(1, 2));
        assertEquals(List.of("a"), optimizeReadOnlyList(new ArrayList<>(List.of("a"))));
        ArrayList list = mutableListOf(1, 3, 5);
        list.add(7);
        assertEquals(List.of(1, 3, 5, 7), list);
        assertEquals(List.of(2), arrayListOf(2));
        assertEquals(3, lastIndex(list));
        assertEquals(2, binarySearch(list, 5));
        assertEquals(-3, binarySearch(list, 4));
        assertEquals(-5, binarySearch(list, 9));
        assertEquals("toIndex (4) is greater than size (3).", assertThrows(IndexOutOfBoundsException.class,
                () -> checkRangeIndexes(3, 4)).getMessage());
        assertEquals("fromIndex (0) is greater than toIndex (-1).", assertThrows(IllegalArgumentException.class,
                () -> checkRangeIndexes(3, -1)).getMessage());
        assertSame(CollectionBuilder.EMPTY, build(createBuilder()));
        CollectionBuilder filled = createBuilder();
        filled.add("a");
        assertSame(filled, build(filled));
        assertThrows(UnsupportedOperationException.class, () -> filled.add("b"));
        assertEquals("Count overflow has happened.",
                assertThrows(ArithmeticException.class, InteropUtils::throwCountOverflow).getMessage());
    }

    @Test
    public void imageLoad() {
        Object[] received = {"none", "none"};
        loadImage(context, "no_such_image", result -> received[0] = result);
        assertEquals("none", received[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(received[0]);

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri rewritten = Uri.parse("android.resource://" + context.getPackageName() + "/123");
        shadowOf(context.getContentResolver()).registerInputStream(rewritten, new ByteArrayInputStream(png.toByteArray()));
        loadImage(context, "res:/123", result -> received[1] = result);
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
            loadNativeLibraries();
        } finally {
            System.setProperty("java.library.path", path);
        }
    }

    @Test
    public void colorAlpha() {
        assertEquals(0xc8123456, multiplyAlpha(0xc8123456, 255));
        assertEquals(0x123456, multiplyAlpha(0xc8123456, 0));
        assertEquals(0x64123456, multiplyAlpha(0xc8123456, 128));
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
            disposableEffect(key, effect, composer);
            disposableEffectTwoKeys(key, 1, effect, composer);
            disposableEffectKeys(new Object[] {key, 2}, effect, composer);
            launchedEffect(composer, key, task);
            launchedEffectTwoKeys(1, key, task, composer);
        }
        assertArrayEquals(new int[] {6, 3, 4}, counts);

        Thunk sideEffect = () -> Unit.INSTANCE;
        recordSideEffect(sideEffect, composer);
        OperationStack operations = composer.changeListWriter.changeList.operations;
        assertEquals(List.of(OperationTypes.SIDE_EFFECT), operations.ops);
        assertSame(sideEffect, operations.args.get(0)[0]);
        assertSame(composer.effectContext.context, createEffectScope(composer).getCoroutineContext());

        Object[] made = new Object[6];
        View first = new View(context);
        Object[][] passes = {{palette(0), first}, {palette(0), first}, {palette(1), new View(context)}};
        for (int i = 0; i < 3; i++) {
            int pass = i;
            composer.recompose();
            provide(Locals.PALETTE, passes[i][0], () -> made[pass] = rememberColorState(composer));
            provide(AndroidCompositionLocals_androidKt.LocalView, passes[i][1],
                    () -> made[pass + 3] = rememberViewHost(null, composer, 0));
        }
        assertSame(made[0], made[1]);
        assertEquals(color(24) + 1, ((ColorState) made[2]).color);
        assertSame(made[3], made[4]);
        assertTrue(((ViewHost) made[3]).disposed && made[3] != made[5]);
        assertEquals(16L, rememberColorState(new UiComposerImpl(null)).color);
    }

    @Test
    public void composables() {
        int[] runs = {0};
        ComposableLambda content = new ComposableLambda(1, true, (Function2) (c, changed) -> runs[0]++);
        UiModifier modifier = new UiModifier();
        for (int i = 0; i < 2; i++) {
            composer.recompose();
            contentHost(modifier, content, composer, 0);
        }
        assertEquals(1, runs[0]);
        ((RestartScope) composer.slots.get(1)).block.invoke(new UiComposerImpl(null), 0);
        assertEquals(2, runs[0]);

        Thunk onClick = () -> Unit.INSTANCE;
        Thunk value = () -> 0.5F;
        composer.slots.clear();
        composer.recompose();
        coloredCanvas("bar", modifier, onClick, value, color(3), composer, 0);
        List<Object> elements = ((UiModifier) composer.emitted.get(0)).elements;
        assertTrue(elements.get(1) instanceof TapHandler && elements.get(2) instanceof SemanticsLambda
                && elements.get(3) instanceof ColorDrawLambda);
        composer.recompose();
        coloredCanvas("bar", modifier, onClick, value, color(3), composer, 0);
        assertTrue(composer.emitted.isEmpty());

        UiComposerImpl plain = new UiComposerImpl(null);
        coloredCanvas("bar", modifier, null, value, color(3), plain, 0);
        assertEquals(2, ((UiModifier) plain.emitted.get(0)).elements.size());
        UiComposerImpl unspecified = new UiComposerImpl(null);
        coloredCanvas("bar", modifier, onClick, value, 16L, unspecified, 0);
        assertTrue(unspecified.emitted.isEmpty());
    }

    @Test
    public void storeDelegateDefaults() {
        CorruptionHandler handler = new CorruptionHandler() {
        };
        MigrationsProducer migrations = c -> List.of();
        StoreDelegate kept = storeDelegate("prefs", handler, migrations, 0);
        assertTrue(kept.corruptionHandler == handler && kept.produceMigrations == migrations);
        StoreDelegate defaults = storeDelegate("prefs", handler, migrations, 6);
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
        assertEquals(12, alignmentLinePosition(node, horizontal));
        assertEquals(10, alignmentLinePosition(node, vertical));
        assertFalse(child.shallowPlacing || node.placingForAlignment);
        assertEquals(4, alignmentLinePosition(new PlaceableNode(child, () -> Map.of(vertical, 4), 0), vertical));
        PlaceableNode bare = new PlaceableNode(new PlaceableNode(null, Map::of, 0), Map::of, 0);
        assertEquals(Integer.MIN_VALUE, alignmentLinePosition(bare, vertical));
        assertThrows(IllegalStateException.class,
                () -> alignmentLinePosition(new PlaceableNode(null, Map::of, 0), vertical));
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
    public void bringsIntoView() {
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
        assertSame(Unit.INSTANCE, bringIntoView(source, null, null));
        assertTrue(scroller.asked.isEmpty());
        source.attached = true;
        assertSame(Unit.INSTANCE, bringIntoView(source, null, null));
        assertEquals(List.of(source.coordinator, new Rect(0, 0, 8, 6)), scroller.asked);
        layout.parent = null;
        assertSame(Unit.INSTANCE, bringIntoView(source, null, null));
        assertEquals(2, scroller.asked.size());
    }

    @Test
    public void textStateSaving() {
        TextSnapshot snapshot = new TextSnapshot("text", "ime", null, TextRanges.of(1, 3), TextRanges.of(2, 4), 9L);
        List saved = saveState(null, new SavedTextState(snapshot, new SavedContent("body")));
        assertEquals(Arrays.asList("text", "ime", null, 1, 3, 2, 4, 9L), saved.get(0));
        SavedTextState restored = restoreState(saved);
        TextSnapshot back = (TextSnapshot) restored.textState.getValue();
        assertEquals(List.of("text", "ime", snapshot.selection, snapshot.composition, 9L),
                List.of(back.content, back.source, back.selection, back.composition, back.timestamp));
        assertEquals("body", restored.savedContent.text);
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
        attachDrawable(target, callback, visibility);
        assertSame(callback, target.getCallback());
        assertSame(visibility, target.visibility);
        ColorDrawable source = new ColorDrawable();
        source.setBounds(1, 2, 3, 4);
        source.setLevel(5);
        source.setVisible(false, false);
        copyProperties(target, source);
        assertEquals(new Rect(1, 2, 3, 4), target.getBounds());
        assertEquals(5, target.getLevel());
        assertFalse(target.isVisible());
    }

    @Test
    public void smallConversions() throws Exception {
        assertEquals(3.0, clamp(5, 3), 0);
        assertEquals(new URI("http://h/"), normalizeEmptyPath(new URI("http://h?q=1")));
        assertEquals("d", getOrDefault(key -> null, null, "d"));
        assertEquals("v", getOrDefault(key -> "v", null, "d"));
        ElementSource element = new ElementSource() {
        };
        UiModifier modified = withElement(UiModifier.of("first"), element);
        assertSame(element, ((WrappedElement) modified.elements.get(1)).source);
    }

    @Test
    public void closeAfterBlock() {
        Exception closeFailure = new Exception("close");
        AutoCloseable failing = () -> {
            throw closeFailure;
        };
        Throwable cause = new RuntimeException("block");
        closeFinally(failing, cause);
        assertArrayEquals(new Throwable[] {closeFailure}, cause.getSuppressed());
        assertSame(closeFailure, assertThrows(Exception.class, () -> closeFinally(failing, null)));
        boolean[] closed = {false};
        closeFinally(() -> closed[0] = true, null);
        assertTrue(closed[0]);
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
        assertNull(createDefaultEmojiConfig(context));
        PackageInfo info = new PackageInfo();
        info.packageName = "system.fonts";
        info.signatures = new Signature[] {new Signature(new byte[] {1, 2}), new Signature(new byte[] {3})};
        shadowOf(context.getPackageManager()).installPackage(info);
        addProvider("system.fonts", ApplicationInfo.FLAG_SYSTEM);
        FontRequestSpec request = createDefaultEmojiConfig(context).loader.request;
        assertEquals(List.of("system.fonts.fonts", "system.fonts", "emojicompat-emoji-font"),
                List.of(request.authority, request.packageName, request.query));
        assertArrayEquals(new byte[] {3}, ((List<List<byte[]>>) request.certificates).get(0).get(1));
    }
}
