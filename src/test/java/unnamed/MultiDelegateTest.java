package unnamed;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Choreographer;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import expo.modules.kotlin.views.ComposeFunctionHolder;

import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MultiDelegateTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void presetsByType() {
        assertEquals(500L, ((BoundedCache) new MultiDelegate(29).value).maxSize);
        assertEquals(0, ((AtomicInteger) new MultiDelegate(7).value).get());
        Map<String, Integer> lru = (LinkedHashMap<String, Integer>) new MultiDelegate(27).value;
        lru.put("a", 1);
        lru.put("b", 2);
        lru.get("a");
        assertEquals(asList("b", "a"), new ArrayList<>(lru.keySet()));
        assertTrue(new MultiDelegate(14).value instanceof ArrayDeque);
        assertTrue(new MultiDelegate(12).value instanceof HashMap);
        assertEquals(SpacingEdge.values().length, ((Float[]) new MultiDelegate(9).value).length);
        assertSame(Choreographer.getInstance(), new MultiDelegate(99).value);
        assertSame(MultiDelegate.getInstance(), MultiDelegate.getInstance());

        SettingsBuilder builder = new SettingsBuilder();
        builder.values.put("k", 1);
        Map<String, Object> copy = (Map<String, Object>) new MultiDelegate(builder).value;
        builder.values.put("j", 2);
        assertEquals(Map.of("k", 1), copy);
        assertThrows(UnsupportedOperationException.class, () -> copy.put("x", 3));

        assertEquals("Bradford", MultiDelegate.BRADFORD.toString());
        DelegatedStore store = new DelegatedStore(Map.of("properties", Map.of("p", 1)));
        assertEquals(store + ": [p]", new MultiDelegate(24, store).toString());
    }

    @Test
    public void visitorPicksAccessors() {
        DeclarationContainer container = new DeclarationContainer() { };
        MultiDelegate visitor = new MultiDelegate(0, container);
        PropertyDeclaration p = new PropertyDeclaration();
        ReceiverParameterDeclaration receiver = new ReceiverParameterDeclaration() { };
        Class<?>[] expected = {PropertyNoReceiver.class, PropertyOneReceiver.class, PropertyTwoReceivers.class,
                MutablePropertyNoReceiver.class, MutablePropertyOneReceiver.class, MutablePropertyTwoReceivers.class};
        for (int i = 0; i < 6; i++) {
            p.mutable = i >= 3;
            p.dispatchReceiver = i % 3 == 2 ? receiver : null;
            p.extensionReceiver = i % 3 > 0 ? receiver : null;
            assertEquals(expected[i], visitor.visitProperty(p, null).getClass());
        }

        PropertyGetterDeclaration getter = new PropertyGetterDeclaration() { };
        ReflectedFunction function = (ReflectedFunction) visitor.visitGetter(getter, null);
        assertSame(container, function.container);
        assertSame(getter, function.function);
        assertTrue(visitor.visitSetter(new PropertySetterDeclaration() { }, null) instanceof ReflectedFunction);
        assertTrue(visitor.visitConstructor(new ConstructorDeclaration() { }, null) instanceof ReflectedFunction);
        assertNull(visitor.visitClass(new ClassDeclaration() { }, null));
        assertNull(visitor.visitModule(new ModuleDeclaration() { }, null));
    }

    @Test
    public void copyBuilderReturnsItselfAndBuildsStoredFunction() {
        BuiltFunction built = new BuiltFunction() { };
        MultiDelegate b = new MultiDelegate(0, built);
        FunctionCopyBuilder[] results = {b.setModality(null), b.markSignatureChanged(), b.setVisibility(null),
                b.preserveSource(), b.setKind(null), b.setReturnType(null), b.dropOriginal(),
                b.setValueParameters(null), b.setReceiverParameter(null), b.hideOnClash(), b.setSubstitution(null),
                b.copyOverrides(), b.setOwner(null), b.hideFromResolution(), b.substitutionOnly(), b.setName(null)};
        for (FunctionCopyBuilder result : results) {
            assertSame(b, result);
        }
        assertSame(built, b.build());
    }

    public static class ThumbnailProvider extends ContentProvider {
        static Object[] query;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            query = new Object[]{uri, asList(projection), selection, asList(args)};
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"/thumbs/" + args[0]});
            return cursor;
        }

        public boolean onCreate() {
            return true;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void queryThumbnailByImageId() {
        Robolectric.setupContentProvider(ThumbnailProvider.class, "media");
        MultiDelegate source = new MultiDelegate(0, context.getContentResolver());
        Cursor cursor = source.queryThumbnail(Uri.parse("content://media/external/images/media/42"));
        assertTrue(cursor.moveToFirst());
        assertEquals("/thumbs/42", cursor.getString(0));
        assertEquals(asList(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, asList(MultiDelegate.DATA_COLUMN),
                "kind = 1 AND image_id = ?", asList("42")), asList(ThumbnailProvider.query));
    }

    @Test
    public void fileCacheDelegatePassesThroughAndDeletesBeforePut() throws Exception {
        List<String> calls = new ArrayList<>();
        MultiDelegate delegate = new MultiDelegate(0, new FileCache(tmp.newFolder()) {
            @Override
            public void delete(CacheKey key) {
                calls.add("delete");
                super.delete(key);
            }
        });
        CacheKey key = new CacheKey("a");
        delegate.put(key, out -> {
            calls.add("write");
            out.write(new byte[]{1, 2});
        });
        assertEquals(asList("delete", "write"), calls);
        assertEquals(2, delegate.getFile(key).length());
        delegate.delete(key);
        assertNull(delegate.getFile(key));
        delegate.put(key, out -> out.write(1));
        delegate.clear();
        assertNull(delegate.getFile(key));
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void valueChangesUpdateTitleAndStatus() {
        TextView subtitle = new TextView(context);
        TitleController controller = new TitleController(subtitle);
        MultiDelegate title = new MultiDelegate(8, controller);
        controller.pendingSubtitle.setValue("pending");
        title.onValueChanged(null);
        assertEquals("pending", controller.pendingSubtitle.getValue());
        title.onValueChanged("hidden");
        assertEquals("", subtitle.getText().toString());
        assertNull(controller.pendingSubtitle.getValue());
        controller.active = true;
        title.onValueChanged("shown");
        assertEquals("shown", subtitle.getText().toString());

        TextView message = new TextView(context);
        MultiDelegate status = new MultiDelegate(5, new StatusPanel(message));
        status.onValueChanged("first");
        idle(1500);
        status.onValueChanged("second");
        idle(1500);
        assertEquals("second", message.getText().toString());
        idle(600);
        assertEquals("", message.getText().toString());
    }

    @Test
    public void depthOrderedNodesRequireAttachment() {
        MultiDelegate set = new MultiDelegate(13);
        TreeNode deep = new TreeNode();
        deep.depth = 2;
        deep.owner = new NodeOwner() { };
        TreeNode shallow = new TreeNode();
        shallow.depth = 1;
        shallow.owner = deep.owner;
        set.add(deep);
        set.add(shallow);
        assertEquals("[" + shallow + ", " + deep + "]", set.toString());
        assertTrue(set.remove(deep));
        assertEquals("[" + shallow + "]", set.toString());

        TreeNode loose = new TreeNode();
        assertEquals("DepthSortedSet.add called on an unattached node",
                assertThrows(IllegalStateException.class, () -> set.add(loose)).getMessage());
        assertEquals("DepthSortedSet.remove called on an unattached node",
                assertThrows(IllegalStateException.class, () -> set.remove(loose)).getMessage());
    }

    @Test
    public void activityResultGoesToLatestRequest() {
        FragmentHost host = new FragmentHost();
        List<Object> delivered = new ArrayList<>();
        host.store.active.put("f1", (requestCode, resultCode, data) -> delivered.addAll(
                asList(requestCode, resultCode, data)));
        host.pendingResults.add(new PendingResultRecord("gone", 1));
        host.pendingResults.add(new PendingResultRecord("f1", 7));
        MultiDelegate callback = new MultiDelegate(0, host);
        Intent data = new Intent("done");
        callback.onResult(new ActivityOutcome(-1, data));
        assertEquals(asList(7, -1, data), delivered);

        ShadowLog.clear();
        callback.onResult(new ActivityOutcome(0, null));
        callback.onResult(new ActivityOutcome(0, null));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FragmentManager");
        assertEquals("Activity result delivered for unknown Fragment gone", logs.get(0).msg);
        assertEquals("No Activities were started for result for " + callback, logs.get(1).msg);
    }

    @Test
    public void eventsReachLiveManagerOnly() {
        List<Object> events = new ArrayList<>();
        MultiDelegate sink = new MultiDelegate((event, b) -> events.add(event));
        sink.onEvent(new StateEvent("x"));
        assertEquals(asList("x"), events);
        ((WeakReference<?>) sink.value).clear();
        sink.onEvent(new StateEvent("y"));
        assertEquals(asList("x"), events);
    }

    @Test
    public void typefaceRefreshesWhenAccepted() {
        List<Boolean> refreshes = new ArrayList<>();
        MultiDelegate callback = new MultiDelegate(0, new FontState() {
            @Override
            public boolean applyTypeface(Typeface typeface) {
                return typeface == Typeface.MONOSPACE;
            }

            @Override
            public void refresh(boolean animate) {
                refreshes.add(animate);
            }
        });
        callback.onTypefaceRetrieved(Typeface.SERIF);
        assertTrue(refreshes.isEmpty());
        callback.onTypefaceRetrieved(Typeface.MONOSPACE);
        assertEquals(asList(false), refreshes);
    }

    @Test
    public void persistableDataStoresBoxesAndRejects() {
        MultiDelegate data = new MultiDelegate(12);
        Map<String, Object> map = (Map<String, Object>) data.value;
        String s = "text";
        data.putValue(s, "s");
        data.putValue(null, "n");
        data.putValue(new int[]{1, 2}, "i");
        data.putAllValues(new HashMap<>(Map.of("d", new double[]{1.5}, "b", true)));
        assertSame(s, map.get("s"));
        assertTrue(map.containsKey("n") && map.get("n") == null);
        assertEquals(asList(1, 2), asList((Integer[]) map.get("i")));
        assertEquals(asList(1.5), asList((Double[]) map.get("d")));
        assertEquals(true, map.get("b"));
        assertEquals("Key k has invalid type class java.lang.Object", assertThrows(IllegalArgumentException.class,
                () -> data.putValue(new Object(), "k")).getMessage());

        assertEquals(map, data.copyMap().values);
        data.putValue(new String(new char[20000]), "big");
        assertThrows(IllegalStateException.class, data::copyMap);
    }

    @Test
    public void spacingRectFollowsDirectionAndPreference() {
        MultiDelegate spacing = new MultiDelegate(9);
        Float[] insets = (Float[]) spacing.value;
        insets[SpacingEdge.LEFT.ordinal()] = 1f;
        insets[SpacingEdge.RIGHT.ordinal()] = 2f;
        insets[SpacingEdge.VERTICAL.ordinal()] = 3f;
        insets[SpacingEdge.BLOCK_END.ordinal()] = 5f;
        assertEquals(new RectF(1, 3, 2, 5), spacing.getRectForDirection(context, 0));
        assertEquals(new RectF(2, 3, 1, 5), spacing.getRectForDirection(context, 1));
        context.getSharedPreferences("com.facebook.react.modules.i18nmanager.I18nUtil", 0).edit()
                .putBoolean("RCTI18nUtil_makeRTLFlipLeftAndRightStyles", false).commit();
        assertEquals(new RectF(1, 3, 2, 5), spacing.getRectForDirection(context, 1));
        insets[SpacingEdge.START.ordinal()] = 4f;
        insets[SpacingEdge.END.ordinal()] = 10f;
        assertEquals(new RectF(10, 3, 4, 5), spacing.getRectForDirection(context, 1));
        assertEquals(new RectF(0, 0, 0, 0), new MultiDelegate(9).getRectForDirection(context, 0));
        assertEquals("Expected resolved layout direction", assertThrows(IllegalStateException.class,
                () -> spacing.getRectForDirection(context, 2)).getMessage());
    }

    @Test
    public void encodedTextUnitWritesTypeThenValue() {
        Parcel parcel = Parcel.obtain();
        MultiDelegate writer = new MultiDelegate(0, parcel);
        long bits = Float.floatToRawIntBits(12f) & 0xFFFFFFFFL;
        writer.writeEncodedLong(0x100000000L | bits);
        writer.writeEncodedLong(0x200000000L | bits);
        writer.writeEncodedLong(bits);
        parcel.setDataPosition(0);
        assertEquals(1, parcel.readByte());
        assertEquals(12f, parcel.readFloat(), 0f);
        assertEquals(2, parcel.readByte());
        assertEquals(12f, parcel.readFloat(), 0f);
        assertEquals(0, parcel.readByte());
        assertEquals(0, parcel.dataAvail());
        parcel.recycle();
    }

    @Test
    public void registerPropertyAddsHolderAndStringTypes() {
        ViewDefinitionBuilder builder = new ViewDefinitionBuilder();
        NamedProp prop = (NamedProp) new MultiDelegate(0, builder).registerProperty(new SemanticsKey("label"));
        assertEquals("label", prop.name);
        TypeDescriptor[] types = builder.props.get("label");
        assertEquals(ComposeFunctionHolder.class, types[0].type.javaType.rawType);
        assertEquals(ComposableScope.class, types[0].type.javaType.arguments.get(0).rawType);
        assertEquals(String.class, types[1].type.javaType.rawType);
    }

    @Test
    public void locationFailureIsLogged() {
        ShadowLog.clear();
        Exception error = new Exception("no fix");
        new MultiDelegate(0, null).onFailure(error);
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("Mbgl-LocationComponent").get(0);
        assertEquals(Log.ERROR, item.type);
        assertEquals("Failed to obtain last location update", item.msg);
        assertSame(error, item.throwable);
    }

    @Test
    public void collectionItemWrapsInfo() {
        AccessibilityNodeInfo.CollectionItemInfo info =
                (AccessibilityNodeInfo.CollectionItemInfo) MultiDelegate.obtainCollectionItem(true, 1, 2, 3, 4).value;
        assertEquals(1, info.getRowIndex());
        assertEquals(2, info.getRowSpan());
        assertEquals(3, info.getColumnIndex());
        assertEquals(4, info.getColumnSpan());
        assertTrue(info.isSelected());
    }
}
