/*
 * Robolectric tests that call InteropUtils helpers directly on hand-built fixtures. They cover
 * focus geometry, parent activities, bridge and JSON conversion, text editing, composition and
 * layout, collections, colors, images, native libraries, drawables and emoji font discovery.
 * Shadows of the package manager, content resolver and main looper stand in for the system. Only
 * nativeLibraries touches global state: it changes a system property and restores it.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.InteropUtils.*;

import android.content.*;
import android.content.pm.*;
import android.graphics.*;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.*;
import android.view.View;
import android.view.inputmethod.*;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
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

    /**
     * Sets the top byte to 0xff, ORs in the token and shifts the result into the upper 32 bits, so
     * color(40) is 0xff000028L << 32.
     */
    private static long color(int token) {
        return (0xff000000L | token) << 32;
    }

    @Test
    public void focusGeometry() {
        // 130 is View.FOCUS_DOWN. The rectangle below overlaps source's horizontal span 0..10,
        // while the third rectangle at 30..40 lies outside that span and loses.
        Rect source = new Rect(0, 0, 10, 10);
        Rect below = new Rect(4, 20, 14, 30);
        assertTrue(isCandidate(130, source, below) && beamsOverlap(130, source, below)
                && beamBeats(130, source, below, new Rect(30, 12, 40, 22)));
        // The major distance 10 equals the gap from source bottom 10 to below top 20, and the
        // minor distance 4 equals the offset between the horizontal centers 5 and 9.
        assertEquals(List.of(10, 4), List.of(majorAxisDistance(130, source, below), minorAxisDistance(130, source, below)));
        assertEquals("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.",
                assertThrows(IllegalArgumentException.class, () -> isCandidate(5, source, below)).getMessage());
    }

    private void activity(String name, String parent, String metaParent) {
        ActivityInfo info = new ActivityInfo();
        info.packageName = context.getPackageName();
        info.name = name;
        info.parentActivityName = parent;
        info.metaData = new Bundle();
        info.metaData.putString("android.support.PARENT_ACTIVITY", metaParent);
        shadowOf(context.getPackageManager()).addOrUpdateActivity(info);
    }

    @Test
    public void parentActivity() throws Exception {
        String root = context.getPackageName() + ".Root";
        // BaseActivity has only the metadata parent, written with a leading dot, which the
        // assertions show being resolved against the package name to root.
        activity(BaseActivity.class.getName(), null, ".Root");
        activity(root, null, null);
        activity("Leaf", root, null);
        BaseActivity base = Robolectric.buildActivity(BaseActivity.class).get();
        Intent intent = getParentActivityIntent(base);
        assertEquals(List.of(root, Intent.ACTION_MAIN), List.of(intent.getComponent().getClassName(), intent.getAction()));
        assertEquals(root, getParentIntentFor(base, new ComponentName(context, "Leaf")).getComponent().getClassName());
        assertNull(getParentIntentFor(base, new ComponentName(context, root)));
    }

    private static Map<String, Object> typed(String type, Object value) {
        return Map.of("type", type, "value", value);
    }

    @Test
    public void bridgeAndJson() {
        JsonObject json = toJsonObject(Arguments.makeNativeMap(Map.of("list", List.of(2, Map.of("k", "x")))));
        assertEquals("{\"list\":[2.0,{\"k\":\"x\"}]}", json.toString());
        // JSON nulls are dropped both as object members and inside arrays; the TreeMap only sorts
        // the keys so the string is stable.
        json.add("gone", JsonNull.INSTANCE);
        json.add("array", JsonParser.parseString("[1, null]"));
        assertEquals("{array=[1.0], list=[2.0, {k=x}]}", new TreeMap<>(((ReadableNativeMap) toWritableMap(json)).toHashMap()).toString());
        // A hashmap value is a list of key/value pairs, each pair being a list of two typed
        // entries.
        ReadableMap typed = Arguments.makeNativeMap(typed("hashmap", List.of(List.of(typed("string", "k"),
                typed("array", List.of(typed("number", 3), typed("boolean", true)))))));
        assertEquals("{\"k\":[3.0,true]}", fromTypedValue(typed).toString());
        assertEquals("Unrecognized type date", assertThrows(RuntimeException.class,
                () -> fromTypedValue(Arguments.makeNativeMap(Map.of("type", "date")))).getMessage());
        assertEquals(0.0, getDoubleOrDefault(Arguments.makeNativeMap(Map.of()), "d"), 0);
    }

    @Test
    public void proxyModuleLookup() {
        NativeModulesProxy proxy = new NativeModulesProxy();
        // The bridge context finds the proxy by name. The bridgeless one finds it in the host's
        // module list past an unrelated module, and gives null when there is no list.
        assertSame(proxy, getNativeModulesProxy(new ReactContext(context,
                name -> "NativeUnimoduleProxy".equals(name) ? proxy : null)));
        assertSame(proxy, getNativeModulesProxy(new BridgelessContext(context,
                new ReactHostImpl(List.of(new NativeModule() { }, proxy)))));
        assertNull(getNativeModulesProxy(new BridgelessContext(context, new ReactHostImpl(null))));
    }

    @Test
    public void textFieldEdits() {
        // Highlight ranges pass through the offset mapping o -> o - 1; the text hello has length
        // 5.
        EditableTextState state = new EditableTextState(new TextBufferState("hello"), null, o -> o - 1);
        EditBuffer buffer = state.bufferState.buffer;
        // Range 2..20 maps to 1..19, and the end is clamped to the text length, giving 1..5.
        setHighlightRange(state, TextRanges.of(2, 20), 7);
        assertEquals(TextRanges.of(1, 5), ((TextRangeValue) buffer.highlight.getSecond()).packed);
        setHighlightRange(state, TextRanges.of(3, 3), 7);
        assertNull(buffer.highlight);
        assertThrows(IllegalArgumentException.class, () -> setHighlightRange(state, TextRanges.of(5, 2), 0));
        SelectGesture.Builder gesture = new SelectGesture.Builder().setSelectionArea(new RectF(0, 0, 1, 1))
                .setGranularity(HandwritingGesture.GRANULARITY_WORD);
        // Without fallback text the result is 3. After setFallbackText, the shared builder makes
        // this and every later build() carry ok, so the call returns 5 and inserts ok before
        // hello.
        assertEquals(List.of(3, 5), List.of(fallbackOnTextState(state, gesture.build()),
                fallbackOnTextState(state, gesture.setFallbackText("ok ").build())));
        assertEquals("ok hello", buffer.text.toString());
        List<EditCommand> sent = new ArrayList<>();
        assertEquals(5, fallbackOnCommit(gesture.build(), sent::add));
        // With the mapping o -> o + 1, deleting 2..5 puts the cursor at 5 + 1 = 6 and deletes the
        // 5 - 2 = 3 characters before it, in one batch.
        deleteRange(TextRanges.of(2, 5), o -> o + 1, true, sent::add);
        EditCommand[] batch = ((BatchCommand) sent.get(1)).commands;
        SetSelectionCommand selection = (SetSelectionCommand) batch[0];
        assertEquals(List.of("ok ", 6, 6, 3), List.of(((CommitTextCommand) sent.get(0)).text, selection.start,
                selection.end, ((DeleteSurroundingCommand) batch[1]).lengthBefore));
    }

    @Test
    public void lazyItemMeasure() {
        MeasurableItem child = constraints -> "measured" + constraints;
        IntObjectCache cache = new IntObjectCache();
        // The first call caches index 4 with a single placeable measured at constraints 99.
        measureItem(index -> List.of(child), 4, 99L, index -> null, 0, null, null, null, null, false, 0, cache);
        // Although this provider has two children, the one cached placeable comes back, while the
        // key comes from this call.
        MeasuredItem item = measureItem(index -> List.of(child, child), 4, 99L, index -> "key" + index, 0,
                null, null, null, null, false, 0, cache);
        assertEquals(List.of(List.of("measured99"), "key4"), List.of(item.placeables, item.key));
    }

    @Test
    public void buttonColors() {
        long[] colors = new long[46];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = color(i);
        }
        // Only slot 38 has a content mapping, to white.
        ColorPalette palette = new ColorPalette(colors, Map.of(colors[38], 0xffffffffL << 32));
        ButtonColorSet primary = primaryColors(palette);
        assertSame(primary, primaryColors(palette));
        // The container is slot 38 with its mapped white content. The disabled container equals
        // color(40), and the disabled content is white with its top byte lowered to 0x61.
        assertArrayEquals(new long[] {color(38), 0xffffffffL << 32, 0xff000028L << 32, 0x61ffffffL << 32},
                new long[] {primary.container, primary.content, primary.disabledContainer, primary.disabledContent});
    }

    @Test
    public void floatPresets() {
        assertArrayEquals(new float[] {1, 1, 1, 3, 8, 1}, primaryParams(0.5F, 1).values, 0);
        assertArrayEquals(new float[] {2, 0, 0, 1, 6, 0}, secondaryParams(2, 0).values, 0);
    }

    @Test
    public void collections() {
        assertSame(EmptyListValue.INSTANCE, listOf());
        ArrayList list = mutableListOf(1, 3, 5);
        // 5 sits at index 2. 4 is absent and would be inserted at index 2, which is reported as
        // -(2) - 1 = -3.
        assertEquals(List.of(2, -3), List.of(binarySearch(list, 5), binarySearch(list, 4)));
        assertEquals("toIndex (4) is greater than size (3).", assertThrows(IndexOutOfBoundsException.class,
                () -> checkRangeIndexes(3, 4)).getMessage());
        assertEquals("fromIndex (0) is greater than toIndex (-1).", assertThrows(IllegalArgumentException.class,
                () -> checkRangeIndexes(3, -1)).getMessage());
        assertSame(CollectionBuilder.EMPTY, build(createBuilder()));
    }

    @Test
    public void imageLoad() {
        // Both slots start as empty strings, so a delivered null can be told apart from no
        // delivery at all.
        Object[] received = {"", ""};
        loadImage(context, "missing", result -> received[0] = result);
        // The result for an unknown id arrives only after the main looper runs, and it is null.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(received[0]);
        shadowOf(context.getContentResolver()).registerInputStream(
                Uri.parse("android.resource://" + context.getPackageName() + "/123"), new ByteArrayInputStream(new byte[1]));
        loadImage(context, "res:/123", result -> received[1] = result);
        assertTrue(received[1] instanceof Bitmap);
    }

    @Test
    public void nativeLibraries() throws Exception {
        assertTrue(assertThrows(UnsatisfiedLinkError.class, InteropUtils::loadNativeLibraries).getMessage()
                .contains("react_newarchdefaults"));
        // Any loadable library of the running JDK's own platform stands in for the first one.
        File dir = Files.createTempDirectory("so").toFile();
        File jdkLibrary = new File(System.getProperty("java.home"), "lib/" + System.mapLibraryName("syslookup"));
        Files.copy(jdkLibrary.toPath(), new File(dir, System.mapLibraryName("react_newarchdefaults")).toPath());
        String path = System.getProperty("java.library.path");
        System.setProperty("java.library.path", dir.getPath());
        try {
            loadNativeLibraries();
        } finally {
            // The original path is restored even when loading throws, so later tests see the usual
            // value.
            System.setProperty("java.library.path", path);
        }
    }

    @Test
    public void colorAlpha() {
        // The alpha byte 0xc8 (200) is scaled by the second argument: it is kept at 255, cleared
        // at 0 and halved to 0x64 (100) at 128. The color bytes 0x123456 stay unchanged.
        assertEquals(List.of(0xc8123456, 0x123456, 0x64123456), List.of(multiplyAlpha(0xc8123456, 255),
                multiplyAlpha(0xc8123456, 0), multiplyAlpha(0xc8123456, 128)));
    }

    @Test
    public void composerEffects() {
        UiComposerImpl composer = new UiComposerImpl(new EffectContext(Dispatchers.getUnconfined()));
        int[] counts = new int[2];
        Function1 effect = scope -> counts[0]++;
        Function2 task = (scope, continuation) -> counts[1]++;
        View view = new View(context);
        List<ViewHost> hosts = new ArrayList<>();
        // Keys a, a, b test that effects and remembered values persist for a repeated key and
        // restart for a new one.
        for (String key : new String[] {"a", "a", "b"}) {
            composer.recompose();
            composer.locals.put(AndroidCompositionLocals_androidKt.LocalView, key.equals("a") ? view : new View(context));
            disposableEffect(key, effect, composer);
            disposableEffectKeys(new Object[] {key, 2}, effect, composer);
            launchedEffect(composer, key, task);
            hosts.add(rememberViewHost(null, composer, 0));
        }
        // Each of the two disposable effects runs for the first a and for b, giving 2 + 2 = 4. The
        // launched task runs twice, giving 1 + 1 = 2.
        assertArrayEquals(new int[] {4, 2}, counts);
        assertTrue(hosts.get(0) == hosts.get(1) && hosts.get(2) != hosts.get(0));
        Thunk sideEffect = () -> Unit.INSTANCE;
        recordSideEffect(sideEffect, composer);
        // Recording a side effect does not run it; instead it queues a SIDE_EFFECT operation with
        // the thunk as its first argument.
        OperationStack queued = composer.changeListWriter.changeList.operations;
        assertEquals(List.of(OperationTypes.SIDE_EFFECT, sideEffect), List.of(queued.ops.get(0), queued.args.get(0)[0]));
    }

    private List<Object> canvasElements(Thunk onClick, long color) {
        UiComposerImpl composer = new UiComposerImpl(null);
        coloredCanvas("bar", new UiModifier(), onClick, () -> 0.5F, color, composer, 0);
        return composer.emitted.isEmpty() ? List.of() : ((UiModifier) composer.emitted.get(0)).elements;
    }

    @Test
    public void composables() {
        UiComposerImpl composer = new UiComposerImpl(null);
        int[] runs = {0};
        ComposableLambda content = new ComposableLambda(1, true, (Function2) (c, changed) -> runs[0]++);
        UiModifier modifier = new UiModifier();
        for (int i = 0; i < 2; i++) {
            composer.recompose();
            contentHost(modifier, content, composer, 0);
        }
        // The second pass with unchanged arguments skips the content, so it ran only once.
        assertEquals(1, runs[0]);
        ((RestartScope) composer.slots.get(1)).block.invoke(new UiComposerImpl(null), 0);
        // The restart scope stored in slot 1 reran the content once, on a fresh composer.
        assertEquals(2, runs[0]);
        List<Object> elements = canvasElements(() -> runs[0]++, color(3));
        // With a click handler, the modifier holds a tap handler, a semantics lambda and a draw
        // lambda, starting at index 1.
        assertTrue(elements.get(1) instanceof TapHandler && elements.get(2) instanceof SemanticsLambda
                && elements.get(3) instanceof ColorDrawLambda);
        ((PointerInputEventHandler) elements.get(1)).onTap();
        assertEquals(3, runs[0]);
        // Without onClick only two elements remain, and with the color value 16L nothing is
        // emitted.
        assertEquals(2, canvasElements(null, color(3)).size());
        assertTrue(canvasElements(() -> Unit.INSTANCE, 16L).isEmpty());
    }

    @Test
    public void storeDelegateDefaults() {
        // The handler and migration producer passed in are not kept. The delegate ends with a null
        // handler, an empty migration list, and a scope on the IO dispatcher under a supervisor
        // job.
        StoreDelegate defaults = storeDelegate("prefs", new CorruptionHandler() { }, c -> List.of(1), 6);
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
        // The child reports both lines at 7 and is placed at x 3, y 5, packed as 3L << 32 | 5.
        PlaceableNode child = new PlaceableNode(null, () -> Map.of(horizontal, 7, vertical, 7), 3L << 32 | 5);
        PlaceableNode node = new PlaceableNode(child, Map::of, 0);
        // The node defines no lines, so the child's values are offset by its position: horizontal
        // 7 + 5 = 12, vertical 7 + 3 = 10.
        assertEquals(List.of(12, 10), List.of(alignmentLinePosition(node, horizontal), alignmentLinePosition(node, vertical)));
        assertEquals(4, alignmentLinePosition(new PlaceableNode(child, () -> Map.of(vertical, 4), 0), vertical));
        PlaceableNode leaf = new PlaceableNode(null, Map::of, 0);
        // A node whose child lacks the line gets Integer.MIN_VALUE, but asking the childless leaf
        // itself throws.
        assertEquals(Integer.MIN_VALUE, alignmentLinePosition(new PlaceableNode(leaf, Map::of, 0), vertical));
        assertThrows(IllegalStateException.class, () -> alignmentLinePosition(leaf, vertical));
        // After the query the node keeps its own true flag, while the child's flag and
        // placingForAlignment are false.
        node.shallowPlacing = true;
        alignmentLinePosition(node, horizontal);
        assertEquals(List.of(false, true, false), List.of(child.shallowPlacing, node.shallowPlacing, node.placingForAlignment));
    }

    static class Scroller extends ModifierNodeImpl implements ScrollIntoViewParent {
        Object asked;

        public Object bringChildIntoView(NodeCoordinates child, Thunk boundsProvider, Resumable continuation) {
            return asked = boundsProvider.invoke();
        }
    }

    @Test
    public void bringsIntoView() {
        LayoutNodeImpl parent = new LayoutNodeImpl();
        Scroller scroller = new Scroller();
        // Both kind masks are set, so the search from the child layout node finds the scroller.
        scroller.kinds = scroller.aggregateKinds = 0x80000;
        parent.nodes.head = scroller;
        parent.nodes.tail = new TailModifierNode();
        parent.nodes.tail.parent = scroller;
        ModifierNodeImpl source = new ModifierNodeImpl();
        source.layoutNode = new LayoutNodeImpl();
        source.layoutNode.nodes.head = source;
        source.layoutNode.parent = parent;
        source.coordinator = new NodeCoordinates(8, 6);
        source.attached = true;
        bringIntoView(source, null, null);
        assertEquals(new Rect(0, 0, 8, 6), scroller.asked);
        // Once the layout node is detached from its parent, no scroll parent is found. The call
        // then returns Unit and the scroller is not asked.
        source.layoutNode.parent = null;
        scroller.asked = null;
        assertSame(Unit.INSTANCE, bringIntoView(source, null, null));
        assertNull(scroller.asked);
    }

    @Test
    public void textStateSaving() {
        TextSnapshot snapshot = new TextSnapshot("text", "ime", null, TextRanges.of(1, 3), TextRanges.of(2, 4), 9L);
        List saved = saveState(null, new SavedTextState(snapshot, new SavedContent("body")));
        // The snapshot is flattened with each range unpacked into its two ends: 1, 3 and 2, 4.
        assertEquals(Arrays.asList("text", "ime", null, 1, 3, 2, 4, 9L), saved.get(0));
        assertEquals(saved, saveState(null, restoreState(saved)));
    }

    @Test
    public void drawables() {
        ColorDrawable target = new ColorDrawable();
        View callback = new View(context);
        attachDrawable(target, callback, null);
        ColorDrawable source = new ColorDrawable();
        source.setBounds(1, 2, 3, 4);
        source.setLevel(5);
        source.setVisible(false, false);
        copyProperties(target, source);
        assertEquals(List.of(callback, new Rect(1, 2, 3, 4), 5, false),
                List.of(target.getCallback(), target.getBounds(), target.getLevel(), target.isVisible()));
    }

    @Test
    public void smallConversions() throws Exception {
        assertEquals(3.0, clamp(5, 3), 0);
        assertEquals(new URI("http://h/"), normalizeEmptyPath(new URI("http://h?q=1")));
        assertEquals("d", getOrDefault(key -> null, null, "d"));
    }

    @Test
    public void closeAfterBlock() {
        Exception closeFailure = new Exception();
        AutoCloseable failing = () -> {
            throw closeFailure;
        };
        Throwable cause = new RuntimeException();
        // When the block has already failed, the close failure is attached to that cause as
        // suppressed rather than thrown.
        closeFinally(failing, cause);
        assertArrayEquals(new Throwable[] {closeFailure}, cause.getSuppressed());
        assertSame(closeFailure, assertThrows(Exception.class, () -> closeFinally(failing, null)));
    }

    @Test
    public void emojiFontConfig() {
        PackageInfo info = new PackageInfo();
        info.packageName = "fonts";
        info.signatures = new Signature[] {new Signature(new byte[] {3})};
        shadowOf(context.getPackageManager()).installPackage(info);
        // The first pass finds no provider and registers a non-system one. The second pass still
        // returns null, so a provider without FLAG_SYSTEM is ignored, and it then registers a
        // system one.
        for (int flags : new int[] {0, ApplicationInfo.FLAG_SYSTEM}) {
            assertNull(createDefaultEmojiConfig(context));
            ResolveInfo resolve = new ResolveInfo();
            resolve.providerInfo = new ProviderInfo();
            resolve.providerInfo.packageName = "fonts";
            resolve.providerInfo.applicationInfo = new ApplicationInfo();
            resolve.providerInfo.applicationInfo.flags = flags;
            shadowOf(context.getPackageManager())
                    .addResolveInfoForIntent(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), resolve);
        }
        FontRequestSpec request = createDefaultEmojiConfig(context).loader.request;
        assertEquals("fonts", request.packageName);
        assertArrayEquals(new byte[] {3}, ((List<List<byte[]>>) request.certificates).get(0).get(0));
    }
}
