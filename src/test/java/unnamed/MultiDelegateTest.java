/*
 * Robolectric tests for MultiDelegate, one class that plays many roles. An int selector or a
 * wrapped object decides what it creates or wraps, its value field exposes that object, and its
 * methods forward to it. Each test builds a fixture and wraps it, then calls one role's methods.
 * It checks the fixture, the shared log, Robolectric's log or the looper.
 */
package unnamed;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static unnamed.SpacingEdge.*;

import android.content.*;
import android.graphics.*;
import android.net.Uri;
import android.os.*;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Choreographer;
import android.view.accessibility.AccessibilityNodeInfo.CollectionItemInfo;
import android.widget.TextView;
import expo.modules.kotlin.views.ComposeFunctionHolder;
import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MultiDelegateTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Records callback arguments in call order. JUnit builds a new test instance for each method,
     * so it starts empty in every test.
     */
    private final List<Object> log = new ArrayList<>();

    /**
     * Advances the paused main looper's clock, running any delayed tasks that fall due.
     */
    private static void idle(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void presetsByType() {
        // Selector 29 gives a cache bounded at 500 entries, and selector 7 gives a counter
        // starting at 0.
        assertEquals(asList(500L, 0),
                asList(((BoundedCache) new MultiDelegate(29).value).maxSize, ((AtomicInteger) new MultiDelegate(7).value).get()));
        var lru = (Map<String, Integer>) new MultiDelegate(27).value;
        lru.put("a", 1);
        lru.put("b", 2);
        // Selector 27 gives an access-ordered map, so reading a moves it behind b.
        lru.get("a");
        assertEquals(asList("b", "a"), new ArrayList<>(lru.keySet()));
        assertTrue(new MultiDelegate(14).value instanceof ArrayDeque);
        assertSame(Choreographer.getInstance(), new MultiDelegate(99).value);
        assertSame(MultiDelegate.getInstance(), MultiDelegate.getInstance());
        var builder = new SettingsBuilder();
        builder.values.put("k", 1);
        // The builder's values are copied at construction into an unmodifiable map, so the later
        // put of j is not seen.
        var copy = (Map<String, Object>) new MultiDelegate(builder).value;
        builder.values.put("j", 2);
        assertEquals(Map.of("k", 1), copy);
        assertThrows(UnsupportedOperationException.class, () -> copy.put("x", 3));
        assertEquals("Bradford", MultiDelegate.BRADFORD.toString());
        var store = new DelegatedStore(Map.of("properties", Map.of("p", 1)));
        // The string form lists the store's property names after the store itself.
        assertEquals(store + ": [p]", new MultiDelegate(24, store).toString());
    }

    @Test
    public void reflectionVisitor() {
        var container = new DeclarationContainer() { };
        var visitor = new MultiDelegate(0, container);
        var prop = new PropertyDeclaration();
        var receiver = new ReceiverParameterDeclaration() { };
        var expected = asList(PropertyNoReceiver.class, PropertyOneReceiver.class, PropertyTwoReceivers.class,
                MutablePropertyNoReceiver.class, MutablePropertyOneReceiver.class, MutablePropertyTwoReceivers.class);
        // For i = 0..5, i >= 3 makes the property mutable, and i % 3 gives its receivers: 0 none,
        // 1 extension only, 2 extension and dispatch. For example, i = 4 gives
        // MutablePropertyOneReceiver.
        for (int i = 0; i < 6; i++) {
            prop.mutable = i >= 3;
            prop.dispatchReceiver = i % 3 == 2 ? receiver : null;
            prop.extensionReceiver = i % 3 > 0 ? receiver : null;
            assertEquals(expected.get(i), visitor.visitProperty(prop, null).getClass());
        }
        var getter = new PropertyGetterDeclaration() { };
        var function = (ReflectedFunction) visitor.visitGetter(getter, null);
        assertEquals(asList(container, getter), asList(function.container, function.function));
    }

    @Test
    public void functionCopyBuilder() {
        var built = new BuiltFunction() { };
        var b = new MultiDelegate(0, built);
        // Every builder call returns the builder itself for chaining, and build hands back the
        // wrapped function.
        for (var result : asList(b.setModality(null), b.markSignatureChanged(), b.setVisibility(null), b.preserveSource(),
                b.setKind(null), b.setReturnType(null), b.dropOriginal(), b.setValueParameters(null), b.setReceiverParameter(null),
                b.hideOnClash(), b.setSubstitution(null), b.copyOverrides(), b.setOwner(null), b.hideFromResolution(),
                b.substitutionOnly(), b.setName(null))) {
            assertSame(b, result);
        }
        assertSame(built, b.build());
    }

    @Test
    public void imageThumbnail() {
        var cursor = new RoboCursor();
        ShadowContentResolver.registerProviderInternal("media", null); // bypass the fake media store
        Shadows.shadowOf(context.getContentResolver()).setCursor(cursor);
        // The image id 42 is taken from the URI's last segment and used as the argument of a
        // thumbnails query with kind 1.
        assertSame(cursor, new MultiDelegate(0, context.getContentResolver()).queryThumbnail(Uri.parse("content://images/42")));
        assertEquals(asList(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, "kind = 1 AND image_id = ?", "42"),
                asList(cursor.uri, cursor.selection, cursor.selectionArgs[0]));
    }

    @Test
    public void fileCacheDelegate() {
        var delegate = new MultiDelegate(0, new FileCache(context.getCacheDir()) {
            public void delete(CacheKey key) {
                log.add("delete");
                super.delete(key);
            }
        });
        var key = new CacheKey("a");
        delegate.put(key, out -> log.add("write"));
        assertNotNull(delegate.getFile(key));
        delegate.delete(key);
        // put deletes any existing file for the key before writing, and the explicit delete then
        // removes it again.
        assertEquals(asList("delete", "write", "delete"), log);
        delegate.put(key, out -> { });
        delegate.clear();
        assertNull(delegate.getFile(key));
    }

    @Test
    public void textUpdates() {
        var subtitle = new TextView(context);
        var controller = new TitleController(subtitle);
        var title = new MultiDelegate(8, controller);
        controller.pendingSubtitle.setValue("pending");
        // A null value leaves the pending subtitle as it was.
        title.onValueChanged(null);
        assertEquals("pending", controller.pendingSubtitle.getValue());
        // While inactive, a value clears both the subtitle text and the pending value instead of
        // showing it.
        title.onValueChanged("off");
        assertEquals(asList("", null), asList(subtitle.getText().toString(), controller.pendingSubtitle.getValue()));
        controller.active = true;
        title.onValueChanged("on");
        assertEquals("on", subtitle.getText().toString());

        var message = new TextView(context);
        var status = new MultiDelegate(5, new StatusPanel(message));
        // first is shown at 0 and second at 1500, which restarts the timeout. second is still
        // shown at 3000 and cleared by 3600, so a message lasts between 1500 and 2100 ms after its
        // last update.
        status.onValueChanged("first");
        idle(1500);
        status.onValueChanged("second");
        idle(1500);
        assertEquals("second", message.getText().toString());
        idle(600);
        assertEquals("", message.getText().toString());
    }

    @Test
    public void depthOrderedNodes() {
        var set = new MultiDelegate(13);
        var node = new TreeNode();
        node.owner = new NodeOwner() { };
        set.add(node);
        assertEquals("[" + node + "]", set.toString());
        set.remove(node);
        assertEquals("[]", set.toString());
        var loose = new TreeNode();
        // Removing a node that is not in the set throws, and so does adding one without an owner.
        assertThrows(IllegalStateException.class, () -> set.remove(loose));
        assertEquals("DepthSortedSet.add called on an unattached node",
                assertThrows(IllegalStateException.class, () -> set.add(loose)).getMessage());
    }

    @Test
    public void activityResult() {
        var host = new FragmentHost();
        host.store.active.put("f1", (code, result, intent) -> log.addAll(asList(code, result, intent)));
        // Pending records are taken most recent first: f1 with request code 7, then gone, then
        // none.
        host.pendingResults.add(new PendingResultRecord("gone", 1));
        host.pendingResults.add(new PendingResultRecord("f1", 7));
        var callback = new MultiDelegate(0, host);
        var data = new Intent();
        callback.onResult(new ActivityOutcome(-1, data));
        // f1's listener receives the request code, the result code and the intent.
        assertEquals(asList(7, -1, data), log);
        // The second result meets the unknown gone record and the third finds the queue empty;
        // both are logged under FragmentManager, as checked below.
        callback.onResult(new ActivityOutcome(0, null));
        callback.onResult(new ActivityOutcome(0, null));
        var logs = ShadowLog.getLogsForTag("FragmentManager");
        assertEquals("Activity result delivered for unknown Fragment gone", logs.get(0).msg);
        assertEquals("No Activities were started for result for " + callback, logs.get(1).msg);
    }

    @Test
    public void eventForwarding() {
        var sink = new MultiDelegate((event, b) -> log.add(event));
        sink.onEvent(new StateEvent("x"));
        ((WeakReference<?>) sink.value).clear();
        sink.onEvent(new StateEvent("y"));
        assertEquals(List.of("x"), log);
    }

    @Test
    public void typeface() {
        var callback = new MultiDelegate(0, new FontState() {
            public boolean applyTypeface(Typeface typeface) {
                return typeface == Typeface.MONOSPACE;
            }

            public void refresh(boolean animate) {
                log.add(animate);
            }
        });
        // refresh runs, with animate false, only when applyTypeface accepts the typeface, here
        // monospace.
        callback.onTypefaceRetrieved(Typeface.SERIF);
        callback.onTypefaceRetrieved(Typeface.MONOSPACE);
        assertEquals(List.of(false), log);
    }

    @Test
    public void persistableData() {
        var data = new MultiDelegate(12);
        var map = (Map<String, Object>) data.value;
        // putValue takes the value first and the key second, so text is stored under s and null
        // under n.
        data.putValue("text", "s");
        data.putValue(null, "n");
        // A double array is stored as a boxed Double array.
        data.putAllValues(new HashMap<>(Map.of("d", new double[]{1.5})));
        assertEquals(asList("text", true, null), asList(map.get("s"), map.containsKey("n"), map.get("n")));
        assertArrayEquals(new Double[]{1.5}, (Double[]) map.get("d"));
        assertEquals("Key k has invalid type class java.lang.Object",
                assertThrows(IllegalArgumentException.class, () -> data.putValue(new Object(), "k")).getMessage());
        assertEquals(map, data.copyMap().values);
        // So large a value makes copyMap throw.
        data.putValue("x".repeat(20000), "big");
        assertThrows(IllegalStateException.class, data::copyMap);
    }

    @Test
    public void spacingRectangle() {
        var spacing = new MultiDelegate(9);
        var insets = (Float[]) spacing.value;
        // Only the left and right insets are set, to 1 and 2; the others read as 0.
        insets[LEFT.ordinal()] = 1f;
        insets[RIGHT.ordinal()] = 2f;
        assertEquals(new RectF(1, 0, 2, 0), spacing.getRectForDirection(context, 0));
        // Direction 1 mirrors the insets to 2..1. Once the shared preference disables the
        // left/right flip, it keeps 1..2.
        assertEquals(new RectF(2, 0, 1, 0), spacing.getRectForDirection(context, 1));
        context.getSharedPreferences("com.facebook.react.modules.i18nmanager.I18nUtil", 0).edit()
                .putBoolean("RCTI18nUtil_makeRTLFlipLeftAndRightStyles", false).commit();
        assertEquals(new RectF(1, 0, 2, 0), spacing.getRectForDirection(context, 1));
        // Direction 2 is rejected as unresolved.
        assertEquals("Expected resolved layout direction",
                assertThrows(IllegalStateException.class, () -> spacing.getRectForDirection(context, 2)).getMessage());
    }

    @Test
    public void textUnitEncoding() {
        var parcel = Parcel.obtain();
        var writer = new MultiDelegate(0, parcel);
        long bits = Float.floatToRawIntBits(12f);
        // The type byte comes from the bits above the low 32. Types 1 and 2 are each followed by
        // the float 12, while 0 writes only its byte and leaves nothing after it.
        writer.writeEncodedLong(0x100000000L | bits);
        writer.writeEncodedLong(0x200000000L | bits);
        writer.writeEncodedLong(bits);
        parcel.setDataPosition(0);
        assertEquals(asList((byte) 1, 12f, (byte) 2, 12f, (byte) 0, 0),
                asList(parcel.readByte(), parcel.readFloat(), parcel.readByte(), parcel.readFloat(), parcel.readByte(), parcel.dataAvail()));
    }

    @Test
    public void propertyRegistration() {
        var builder = new ViewDefinitionBuilder();
        var prop = (NamedProp) new MultiDelegate(0, builder).registerProperty(new SemanticsKey("tag"));
        var types = builder.props.get("tag");
        // The property is registered with two argument types: a function holder parameterised by
        // ComposableScope, and String.
        assertEquals(asList("tag", ComposeFunctionHolder.class, ComposableScope.class, String.class), asList(prop.name,
                types[0].type.javaType.rawType, types[0].type.javaType.arguments.get(0).rawType, types[1].type.javaType.rawType));
    }

    @Test
    public void locationFailure() {
        var error = new Exception();
        // A failure is logged as an error, with the exception, under the location component tag.
        new MultiDelegate(0, null).onFailure(error);
        var item = ShadowLog.getLogsForTag("Mbgl-LocationComponent").get(0);
        assertEquals(asList(Log.ERROR, "Failed to obtain last location update", error), asList(item.type, item.msg, item.throwable));
    }

    @Test
    public void collectionItem() {
        var info = (CollectionItemInfo) MultiDelegate.obtainCollectionItem(true, 1, 2, 3, 4).value;
        // The arguments map in order to row index, row span, column index and column span, with
        // the leading flag as selected.
        assertEquals(asList(1, 2, 3, 4, true),
                asList(info.getRowIndex(), info.getRowSpan(), info.getColumnIndex(), info.getColumnSpan(), info.isSelected()));
    }
}
