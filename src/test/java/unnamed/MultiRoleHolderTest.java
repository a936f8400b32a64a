package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.*;
import android.content.*;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.*;
import android.net.Uri;
import android.text.*;
import android.util.SparseArray;
import android.view.*;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.facebook.react.bridge.Arguments;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.io.*;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.*;
import java.util.zip.Adler32;

import javax.inject.Provider;

import kotlin.Unit;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.maps.*;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class MultiRoleHolderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Context app = RuntimeEnvironment.getApplication();

    private static MultiRoleHolder holder(Object value, Object nullValue, Object primelib) {
        return new MultiRoleHolder(0, value, nullValue, primelib, false);
    }

    // A root-level trie entry; its flatbuffer table holds the emoji-style flag in field 6.
    private static EmojiEntry emoji(MetadataRepo repo, int style, int codePoint) {
        ByteBuffer table = ByteBuffer.allocate(13).putShort(0, (short) 8).putShort(6, (short) 4).putInt(8, 8).put(12, (byte) style);
        EmojiNode node = new EmojiNode();
        repo.root.children.put(codePoint, node);
        return node.data = new EmojiEntry(new MetadataTable(table, 8));
    }

    private static Object find(MultiRoleHolder processor, String text, int max, boolean replaceAll) {
        List<String> found = new ArrayList<>();
        return processor.findEmojiMatch(text, 0, text.length(), max, replaceAll, new MatchCallback() {
            public boolean handle(CharSequence s, int start, int end, EmojiEntry e) { return found.add(start + "-" + end); }
            public Object result() { return found; }
        });
    }

    @Test
    public void emojiMatching() {
        MetadataRepo repo = new MetadataRepo();
        repo.root.children = new SparseArray();
        EmojiEntry grin = emoji(repo, 1, 0x1F600);
        EmojiEntry heart = emoji(repo, 0, 0x2764);
        int[] measured = {0};
        GlyphChecker checker = new GlyphChecker();
        checker.paint = new TextPaint() {
            public boolean hasGlyph(String s) { return measured[0]++ >= 0 && s.equals("\uD83D\uDE00"); }
        };
        MultiRoleHolder processor = new MultiRoleHolder(repo, new SpanFactory(), checker, Set.of(new int[]{0x1F600}));
        assertEquals(4, grin.flags);
        // lone heart: text presentation; heart+FE0F: emoji; grin+FE0E: text
        String text = "a\uD83D\uDE00b\u2764c\u2764\uFE0F\uD83D\uDE00\uFE0E";
        assertEquals(List.of("1-3", "6-8"), find(processor, text, 10, true));
        assertEquals(List.of("1-3"), find(processor, text, 1, true));
        assertEquals(List.of("6-8"), find(processor, text, 10, false));
        assertEquals(List.of("6-8"), find(processor, text, 10, false));
        assertEquals(List.of(2, 6, 1), List.of(measured[0], grin.flags, heart.flags));
    }

    // {selection start, end, z, shift held, deleted}
    @Test
    public void deleteSpanOnKey() {
        int[][] cases = {{4, 4, 0, 0, 1}, {2, 2, 0, 0, 0}, {2, 2, 1, 0, 1}, {3, 3, 0, 0, 1}, {3, 3, 1, 1, 0}, {2, 3, 1, 0, 0}};
        for (int[] c : cases) {
            SpannableStringBuilder text = new SpannableStringBuilder("ab\uD83D\uDE00cd");
            text.setSpan(new GlyphSpan(), 2, 4, 0);
            Selection.setSelection(text, c[0], c[1]);
            KeyEvent del = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, c[3] == 1 ? KeyEvent.META_SHIFT_ON : 0);
            assertEquals(c[4] == 1, MultiRoleHolder.deleteSpanOnKey(text, del, c[2] == 1));
            assertEquals(c[4] == 1 ? 4 : 6, text.length());
        }
    }

    @Test
    public void signInStore() {
        SharedPreferences prefs = app.getSharedPreferences("com.google.android.gms.signin", 0);
        prefs.edit().putString("defaultGoogleSignInAccount", "7").putString("googleSignInAccount:7", "{}")
                .putString("googleSignInOptions:7", "{}").commit();
        MultiRoleHolder store = MultiRoleHolder.getInstance(app);
        assertSame(store, MultiRoleHolder.getInstance(app));
        assertEquals("{}", store.nullValue);
        assertTrue(store.primelib instanceof GoogleSignInOptions);
        prefs.edit().putString("googleSignInOptions:7", "not json").commit();
        assertNull(new MultiRoleHolder(app, 0).primelib);
        store.clearPreferences();
        assertTrue(prefs.getAll().isEmpty() && store.nullValue == null && store.primelib == null);
    }

    private View child() {
        View view = new View(app);
        new ItemHolder(view);
        return view;
    }

    @Test
    public void recyclerChildHelper() {
        MultiRoleHolder helper = new MultiRoleHolder(new RecyclerCallback(new RecyclerView(app)));
        View[] v = {child(), child(), child(), child()};
        v[1].setImportantForAccessibility(1);
        for (int i = 0; i < 4; i++) {
            helper.addChildView(v[i], -1, i == 1);
        }
        assertEquals(List.of(3, v[3], v[1], 3, 4, 4, "10, hidden list:1"), List.of(helper.getOffsetPosition(2), helper.getViewAt(2),
                helper.getChildViewAt(1), helper.getVisibleChildCount(), helper.getChildCount2(), v[1].getImportantForAccessibility(), helper.toString()));
        helper.removeHiddenView(v[1]);
        assertEquals(1, v[1].getImportantForAccessibility());

        // The hidden slot stays with v[1] through a detach and re-attach.
        helper.detachViewAt(0);
        assertEquals(List.of(256, v[2]), List.of(RecyclerView.I(v[0]).flags, helper.getViewAt(0)));
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(1, 1);
        helper.attachViewWithParams(v[0], 0, params, false);
        assertEquals(List.of(v[0], v[2], 0), List.of(helper.getViewAt(0), helper.getViewAt(1), RecyclerView.I(v[0]).flags));
        Exception e = assertThrows(IllegalArgumentException.class, () -> helper.attachViewWithParams(child(), 0, params, false));
        assertTrue(e.getMessage().startsWith("Called attach on a child which is not detached: "));
        RecyclerView.I(v[2]).flags = 256;
        e = assertThrows(IllegalArgumentException.class, () -> helper.detachViewAt(1));
        assertTrue(e.getMessage().startsWith("called detach on an already detached child "));

        RecyclerView computing = new RecyclerView(app) {
            public boolean L() { return true; }
        };
        View hidden = child();
        new MultiRoleHolder(new RecyclerCallback(computing)).addChildView(hidden, -1, true);
        assertEquals(List.of(RecyclerView.I(hidden)), computing.H0);
        assertEquals(List.of(4, 0), List.of(RecyclerView.I(hidden).pendingImportance, hidden.getImportantForAccessibility()));
    }

    @Test
    public void entryBuilder() {
        EntryPayload payload = new EntryPayload() { };
        BuiltEntry entry = holder("name", 5L, payload).build();
        assertEquals(List.of("name", 5L, payload), List.of(entry.name, entry.time, entry.payload));
    }

    @Test
    public void fileCacheWrites() throws Exception {
        File dir = tmp.newFolder();
        FileCache cache = new FileCache(dir);
        File temp = tmp.newFile();
        CachedFile cached = holder("res", temp, cache).cacheFile(new CacheKey("res"));
        assertEquals(new File(dir, "res.cnt"), cached.file);
        assertTrue(cached.file.exists() && !temp.exists());
        assertThrows(FileMoveException.class, () -> holder("res", temp, cache).cacheFile(new CacheKey("res")));

        File target = tmp.newFile();
        CopyJob copy = new CopyJob(new ByteCopier(2));
        StreamSource hello = () -> new ByteArrayInputStream("hello".getBytes());
        holder(null, target, cache).writeToFile(new TaskHolder(hello, copy), new CacheKey("k"));
        assertEquals("hello", new String(Files.readAllBytes(target.toPath())));
        // This source also appends behind the writer's back, so the file is longer than what was counted.
        StreamSource sneaky = () -> {
            Files.write(target.toPath(), "0123456789".getBytes());
            return hello.openStream();
        };
        Exception e = assertThrows(IncompleteWriteException.class,
                () -> holder(null, target, cache).writeToFile(new TaskHolder(sneaky, copy), new CacheKey("k")));
        assertEquals("File was not written completely. Expected: 5, found: 10", e.getMessage());
    }

    private MarkerEntry marker(int visibility) {
        MarkerContentView view = new MarkerContentView(app);
        view.layout(0, 0, 40, 30);
        view.setVisibility(visibility);
        return new MarkerEntry(view, new LatLng(1, 2), 0.5f, 1f, 3, 0);
    }

    @Test
    public void mapMarkers() {
        MultiRoleHolder markers = new MultiRoleHolder(new j(), new f(new Projection(new LatLng(0, 0), 10, new PointF(100, 100))));
        MarkerEntry entry = marker(View.VISIBLE);
        ((ArrayList) markers.primelib).addAll(List.of(marker(View.INVISIBLE), entry));
        markers.positionAllMarkers();
        // projected (120, 90), anchor (20, 30), offset x 3
        assertEquals(List.of(103f, 60f), List.of(entry.view.getX(), entry.view.getY()));
        assertSame(entry, markers.findMarkerAt(new PointF(110, 70)));
        assertNull(markers.findMarkerAt(new PointF(150, 70)));
    }

    @Test
    public void bridgeMapKeys() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("b", 1);
        map.put("a", 2);
        assertEquals(List.of("b", "a"), holder(null, Arguments.makeNativeMap(map), null).keysToList());
    }

    private static Map<String, Object> typed(String type, Object value) {
        return Map.of("type", type, "value", value);
    }

    private static Map<String, Object> style(String type, Map<String, Object> value) {
        return Map.of("styletype", type, "stylevalue", value);
    }

    @Test
    public void mapStyle() {
        String uri = "content://test/a.png";
        Map<String, Object> styles = Map.of(
                "img", style("image", typed("hashmap", Map.of("uri", typed("string", uri), "scale", typed("number", 2)))),
                "icon", style("image", typed("string", "marker-15")),
                "color", style("color", typed("array", List.of(typed("string", "get"), typed("number", 1)))));
        f map = new f(null);
        MultiRoleHolder style = new MultiRoleHolder(app, Arguments.makeNativeMap(styles), map);
        StyleValue img = style.parseStyle("img");
        assertEquals(List.of(true, uri, 2.0), List.of(img.isImage, img.imageUri, img.scale));
        StyleValue icon = style.parseStyle("icon");
        assertEquals(List.of(false, true, "marker-15"), List.of(icon.isImage, icon.isExpression, icon.expression.value));
        assertEquals(List.of("get", 1.0), style.parseStyle("color").expression.value);
        Exception e = assertThrows(IllegalStateException.class, () -> style.parseStyle("k"));
        assertEquals("Style value for key \"k\" is null", e.getMessage());

        int[] finished = {0};
        TaskHolder done = new TaskHolder((Runnable) () -> finished[0]++, null);
        style.resolveStyleImage(icon, done);
        assertTrue(finished[0] == 1 && map.images.isEmpty());
        shadowOf(app.getContentResolver()).registerInputStream(Uri.parse(uri), new ByteArrayInputStream(png()));
        style.resolveStyleImage(img, done);
        assertTrue(finished[0] == 2 && map.images.containsKey(uri));
    }

    private static byte[] png() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    @Test
    public void constraintMeasuring() {
        WidgetContainer root = new WidgetContainer();
        LayoutWidget match = new LayoutWidget();
        match.dimensionBehaviors[0] = SizeBehavior.MATCH_CONSTRAINT;
        root.children.addAll(List.of(new LayoutWidget(), match));
        MultiRoleHolder layout = new MultiRoleHolder(root);
        root.minWidth = 80;
        root.minHeight = -5;
        layout.setWidgetBounds(root, 7, 50, 20);
        assertEquals(List.of(50, 20, 80, 0, 7, 50),
                List.of(root.getWidth(), root.getHeight(), root.minWidth, root.minHeight, root.optimizationLevel, match.getWidth()));

        match.dimensionRatio = 1.5f;
        match.matchConstraintDefaults[0] = 4;
        List<Object> seen = new ArrayList<>();
        assertTrue(layout.measureConstraint(1, (widget, request) -> {
            seen.addAll(List.of(request.horizontalBehavior, request.verticalBehavior, request.strategy));
            request.measuredWidth = 30;
            request.measuredBaseline = 12;
            request.needsSolverPass = true;
        }, match));
        assertEquals(List.of(SizeBehavior.FIXED, SizeBehavior.FIXED, 1), seen);
        assertEquals(List.of(30, 12, 0), List.of(match.getWidth(), match.baselineDistance, ((MeasureRequest) layout.nullValue).strategy));

        root.dependencyGraph.needsRebuild = false;
        layout.collectConstrained(root);
        assertEquals(List.of(match), layout.value);
        assertTrue(root.dependencyGraph.needsRebuild);
    }

    static class LoggingApplier extends AbstractNodeApplier {
        final List<String> log = new ArrayList<>();

        LoggingApplier() { super("root"); }
        public void insertValue(int index, Object node) { log.add("insert " + index + node); }
        public void updateValue(int index, Object node) { log.add("update " + index + node); }
        public void removeNodes(int from, int count) { log.add("remove " + from + count); }
        public void moveNodes(int to, int from, int count) { log.add("move " + to + from + count); }
        public void finishChanges() { log.add("finish"); }
    }

    @Test
    public void applierRecordingAndReplay() {
        List<String> calls = new ArrayList<>();
        ReusableNode node = () -> calls.add("reuse");
        MultiRoleHolder recorder = new MultiRoleHolder((Object) "root");
        recorder.startGroup();
        recorder.appendValue(node);
        recorder.insertValue(0, "x");
        recorder.updateValue(1, "y");
        recorder.removeNodes(0, 1);
        recorder.moveNodes(2, 0, 1);
        recorder.applyBlock("t", (on, arg) -> {
            calls.add((on == node) + " " + arg);
            return Unit.INSTANCE;
        });
        recorder.endGroup();
        LoggingApplier target = new LoggingApplier();
        CompositionState slots = new CompositionState();
        slots.tracked.add(node);
        recorder.replay(target, slots);
        assertEquals(List.of("insert 0x", "update 1y", "remove 01", "move 201", "finish"), target.log);
        assertEquals(List.of("true t", "reuse", "root"), List.of(calls.get(0), calls.get(1), target.current));
        assertEquals(0, ((IntOpList) recorder.value).size + ((ObjectOpList) recorder.nullValue).size);

        MultiRoleHolder failing = new MultiRoleHolder((Object) "root");
        failing.startGroup();
        failing.applyBlock("t", (on, arg) -> {
            throw new IllegalStateException("boom");
        });
        LoggingApplier second = new LoggingApplier();
        ApplyException e = assertThrows(ApplyException.class, () -> failing.replay(second, slots));
        assertEquals(List.of(1, "boom", List.of("finish")), List.of(e.index, e.getCause().getMessage(), second.log));
    }

    @Test
    public void uploadJobScheduling() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE transport_contexts (backend_name, priority INTEGER, next_request_ms)");
        db.execSQL("INSERT INTO transport_contexts VALUES ('b', 0, ?)", new Object[]{System.currentTimeMillis() + 100_000});
        MultiRoleHolder scheduler = new MultiRoleHolder(15, app, new UploadStore(db), new UploadSchedule(Map.of(UploadPriority.DEFAULT,
                new ScheduleEntry(1000, 86_400_000, EnumSet.of(UploadFlag.NETWORK_UNMETERED, UploadFlag.DEVICE_CHARGING)))), false);
        JobScheduler jobs = app.getSystemService(JobScheduler.class);
        UploadContext context = new UploadContext("b", UploadPriority.DEFAULT, new byte[]{1, 2});
        Adler32 id = new Adler32();
        id.update((app.getPackageName() + "b").getBytes());
        id.update(new byte[]{0, 0, 0, 0, 1, 2});
        for (int[] run : new int[][]{{2, 0, 2}, {1, 0, 2}, {1, 1, 1}}) {
            scheduler.scheduleJob(context, run[0], run[1] == 1);
            JobInfo job = jobs.getAllPendingJobs().get(0);
            assertTrue(job.getMinLatencyMillis() > 90_000 && job.getMinLatencyMillis() <= 100_000);
            assertEquals(List.of((int) id.getValue(), run[2], 2, true, false, "AQI=\n"), List.of(job.getId(), job.getExtras().getInt("attemptNumber"),
                    job.getNetworkType(), job.isRequireCharging(), job.isRequireDeviceIdle(), job.getExtras().getString("extras")));
        }
        jobs.cancelAll();
        // No stored row: next call time 0, so only the backoff applies.
        scheduler.scheduleJob(new UploadContext("other", UploadPriority.DEFAULT, null), 1, false);
        assertEquals(1000, jobs.getAllPendingJobs().get(0).getMinLatencyMillis());
        db.close();
    }

    // Each parser reads a byte, so one not rewound after the previous would see position 1.
    static HeaderParser parser(ImageType type, List<Integer> positions) {
        return new HeaderParser() {
            private boolean known(ByteBuffer buffer) { return positions.add(buffer.position() + buffer.get()) && type != ImageType.UNKNOWN; }
            public ImageType getType(ByteBuffer buffer) { return known(buffer) ? type : ImageType.UNKNOWN; }
            public boolean hasAlpha(ByteBuffer buffer, BytePool pool) { return known(buffer); }
            public int getOrientation(ByteBuffer buffer, BytePool pool) { return known(buffer) ? 6 : -1; }
        };
    }

    @Test
    public void imageHeaderParsing() throws Exception {
        List<Integer> positions = new ArrayList<>();
        ByteBuffer buffer = ByteBuffer.wrap(new byte[]{0, 1});
        HeaderParser none = parser(ImageType.UNKNOWN, positions);
        MultiRoleHolder reader = holder(buffer, List.of(none, parser(ImageType.PNG, positions)), new BytePool());
        assertEquals(List.of(true, 6, ImageType.PNG), List.of(reader.containsAlpha(), reader.getOrientation(), reader.getImageType()));
        assertEquals(List.of(0, 0, 0, 0, 0, 0), positions);
        MultiRoleHolder unknown = holder(buffer, List.of(none), new BytePool());
        assertEquals(List.of(false, -1, ImageType.UNKNOWN), List.of(unknown.containsAlpha(), unknown.getOrientation(), unknown.getImageType()));
        assertNotNull(holder(ByteBuffer.wrap(png()), List.of(), null).decodeBitmap(new BitmapFactory.Options()));
    }

    @Test
    public void objectDescription() {
        MultiRoleHolder description = new MultiRoleHolder("name");
        description.addIntEntry(1, "a");
        description.addBoolEntry("b", true);
        description.addEntry(new int[]{1, 2}, null);
        assertEquals("name{a=1, b=true, [1, 2]}", description.toString());
    }

    @Test
    public void jobCompletion() {
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        ScheduledFuture<?> future = executor.schedule(() -> { }, 1, TimeUnit.HOURS);
        JobRegistry registry = new JobRegistry();
        registry.pending.put("job", future);
        holder(registry, "job", future).onComplete(null);
        assertTrue(registry.pending.isEmpty() && future.isCancelled());
        executor.shutdownNow();
    }

    @Test
    public void providers() {
        UploadStore store = new UploadStore(null);
        UploadSchedule schedule = new UploadSchedule(Map.of());
        MultiRoleHolder built = (MultiRoleHolder) new MultiRoleHolder(23, (Provider) () -> app, (Provider) () -> store,
                (ScheduleProvider) () -> schedule, false).get();
        assertEquals(List.of(15, app, store, schedule), List.of(built.scope, built.value, built.nullValue, built.primelib));
        FeatureFlags flags = new FeatureFlags();
        TokenPrefs prefs = new TokenPrefs();
        MetadataRepo repo = new MetadataRepo();
        ServiceBundle bundle = (ServiceBundle) holder((FlagsProvider) () -> flags, (PrefsProvider) () -> prefs,
                (RepoProvider) () -> repo).get();
        assertEquals(List.of(flags, prefs, repo, 25), List.of(bundle.flags, bundle.prefs, bundle.repo, bundle.modes.mode));
    }

    static class Item implements PooledItem {
        final StateVerifier verifier = new StateVerifier();
        int resets;

        public StateVerifier verifier() { return verifier; }
    }

    @Test
    public void clipContentAndPool() {
        Uri uri = Uri.parse("content://a/1");
        ClipDescription description = new ClipDescription("label", new String[]{"image/png"});
        MultiRoleHolder clip = holder(uri, description, Uri.EMPTY);
        assertEquals(List.of(uri, description, Uri.EMPTY), List.of(clip.getUri(), clip.getClipDescription(), clip.getFallbackUri()));

        MultiRoleHolder pool = holder((ItemFactory) Item::new, (ResetHandler) item -> ((Item) item).resets++, new BasePool(2));
        Item item = (Item) pool.acquire();
        assertFalse(item.verifier.released);
        assertTrue(pool.release(item) && item.verifier.released && item.resets == 1);
        assertSame(item, pool.acquire());
        assertFalse(item.verifier.released);
    }

    @Test
    public void clearPendingResults() {
        LaunchRegistry registry = new LaunchRegistry();
        registry.keyToRequestCode.put("k", 5);
        registry.requestCodeToKey.put(5, "k");
        registry.keyToCallback.put("k", "callback");
        registry.parsedResults.put("k", "result");
        registry.pendingResults.putParcelable("k", Uri.EMPTY);
        holder("k", null, registry).clearPendingResults();
        assertTrue(registry.keyToRequestCode.isEmpty() && registry.requestCodeToKey.isEmpty() && registry.keyToCallback.isEmpty()
                && registry.parsedResults.isEmpty() && registry.pendingResults.isEmpty());

        // A launched key keeps its request code; a lifecycle left for the key is an error.
        registry.launchedKeys.add("k");
        registry.keyToRequestCode.put("k", 5);
        registry.keyToLifecycle.put("k", "lifecycle");
        assertThrows(IllegalStateException.class, () -> holder("k", null, registry).clearPendingResults());
        assertEquals(5, registry.keyToRequestCode.get("k"));
    }
}
