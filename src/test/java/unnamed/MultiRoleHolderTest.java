/*
 * Robolectric unit tests that build MultiRoleHolder through its many constructor overloads and
 * check each role it takes on. The roles covered are emoji matching, span deletion, sign-in
 * storage, recycler child bookkeeping, file caching, map markers and styles, constraint measuring,
 * applier replay, job scheduling, header parsing, pooling and result registries. Each test builds
 * its own inputs, calls one or two methods, and asserts on the returned values, on the holder's
 * value, second and third fields, or on the objects passed in. The small static helpers build
 * repeated inputs, and tests share no state beyond the application context.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.*;
import android.content.*;
import android.graphics.*;
import android.net.Uri;
import android.os.Looper;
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
import javax.inject.Provider;
import org.junit.*;
import org.junit.runner.RunWith;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.maps.*;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class MultiRoleHolderTest {
    /**
     * Robolectric application context, used by every test that needs a Context, SharedPreferences,
     * a content resolver or a view.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Shortcut for the five-argument constructor with the leading int fixed at 0 and the trailing
     * flag at false, so the three objects given are the only inputs that vary.
     */
    private static MultiRoleHolder holder(Object value, Object second, Object third) {
        return new MultiRoleHolder(0, value, second, third, false);
    }

    private static EmojiEntry emoji(MetadataRepo repo, int style, int codePoint) {
        // Builds a 13-byte table in which only the byte at index 12 differs between entries, taken
        // from style; the other fixed bytes are the same for every emoji this helper creates.
        var table = ByteBuffer.allocate(13).putShort(0, (short) 8).putShort(6, (short) 4).putInt(8, 8).put(12, (byte) style);
        var node = new EmojiNode();
        // Registers the node under the root's children keyed by code point, so a lookup of that
        // code point in the repo reaches this entry; repo.root.children must already be set, as
        // the test does before calling this.
        repo.root.children.put(codePoint, node);
        // Returns the entry so the test can read the flags the processor writes into it after
        // matching.
        return node.data = new EmojiEntry(new MetadataTable(table, 8));
    }

    /**
     * Runs findEmojiMatch over the whole text and collects each match as "start-end"; the
     * callback's result() list is what the call returns.
     */
    private static Object find(MultiRoleHolder processor, String text, int max, boolean replaceAll) {
        var found = new ArrayList<String>();
        return processor.findEmojiMatch(text, 0, text.length(), max, replaceAll, new MatchCallback() {
            // ArrayList.add always returns true, so handle never asks the matcher to stop early.
            public boolean handle(CharSequence s, int start, int end, EmojiEntry e) { return found.add(start + "-" + end); }
            public Object result() { return found; }
        });
    }

    @Test
    public void emojiMatching() {
        var repo = new MetadataRepo();
        repo.root.children = new SparseArray();
        var grin = emoji(repo, 1, 0x1F600);
        var heart = emoji(repo, 0, 0x2764);
        int[] measured = {0};
        var checker = new GlyphChecker();
        checker.paint = new TextPaint() {
            // The counter is never negative, so the first operand only counts calls; the glyph is
            // reported present only for the surrogate pair of U+1F600.
            public boolean hasGlyph(String s) { return measured[0]++ >= 0 && s.equals("\uD83D\uDE00"); }
        };
        var processor = new MultiRoleHolder(repo, new SpanFactory(), checker, Set.of(new int[]{0x1F600}));
        // Layout by index: a at 0, U+1F600 at 1-3, b at 3, bare U+2764 at 4, c at 5, U+2764 with
        // FE0F at 6-8, U+1F600 at 8-10 followed by FE0E at 10, for a length of 11.
        var text = "a\uD83D\uDE00b\u2764c\u2764\uFE0F\uD83D\uDE00\uFE0E";
        // With replaceAll set, the bare grin at 1-3 and the heart with FE0F at 6-8 are reported;
        // the bare heart at 4 and the grin followed by FE0E are not.
        assertEquals(List.of("1-3", "6-8"), find(processor, text, 10, true));
        // Without replaceAll the grin at 1-3 drops out and only 6-8 remains; repeating the call
        // checks that the answer stays the same on a second run.
        for (int pass = 0; pass < 2; pass++) {
            assertEquals(List.of("6-8"), find(processor, text, 10, false));
        }
        // Pins hasGlyph at exactly two calls across all four finds, and the flag values each entry
        // ends with, 6 for the grin and 1 for the heart.
        assertEquals(List.of(2, 6, 1), List.of(measured[0], grin.flags, heart.flags));
    }

    @Test
    public void deleteSpanOnKey() {
        // {selection start, end, z, shift held, deleted}
        int[][] cases = {{4, 4, 0, 0, 1}, {2, 2, 0, 0, 0}, {2, 2, 1, 0, 1}, {3, 3, 0, 0, 1}, {3, 3, 1, 1, 0}, {2, 3, 1, 0, 0}};
        // Text is "ab", a surrogate pair at 2-4 covered by the span, then "cd". A caret at 4 or
        // inside the span at 3 deletes it. A caret at 2 deletes only when z is set. Shift held or
        // a non-empty selection leaves it alone.
        for (int[] c : cases) {
            var text = new SpannableStringBuilder("ab\uD83D\uDE00cd");
            text.setSpan(new GlyphSpan(), 2, 4, 0);
            Selection.setSelection(text, c[0], c[1]);
            var del = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, c[3] == 1 ? KeyEvent.META_SHIFT_ON : 0);
            assertEquals(c[4] == 1, MultiRoleHolder.deleteSpanOnKey(text, del, c[2] == 1));
            // A deletion removes the whole two-char span, so the length falls from 6 to 4;
            // otherwise the text is untouched.
            assertEquals(c[4] == 1 ? 4 : 6, text.length());
        }
    }

    @Test
    public void signInStore() {
        // Seeds the store's preferences with default account id 7 and an account and options entry
        // keyed by that id.
        var prefs = app.getSharedPreferences("com.google.android.gms.signin", 0);
        prefs.edit().putString("defaultGoogleSignInAccount", "7").putString("googleSignInAccount:7", "{}")
                .putString("googleSignInOptions:7", "{}").commit();
        var store = MultiRoleHolder.getInstance(app);
        // second holds the raw account string and third the parsed options object.
        assertTrue("{}".equals(store.second) && store.third instanceof GoogleSignInOptions);
        // A second call returns the same instance.
        assertSame(store, MultiRoleHolder.getInstance(app));
        prefs.edit().putString("googleSignInOptions:7", "not json").commit();
        // Options that fail to parse leave third null on a freshly built instance.
        assertNull(new MultiRoleHolder(app, 0).third);
        store.clearPreferences();
        // clearPreferences empties both the stored preferences and the in-memory fields.
        assertTrue(prefs.getAll().isEmpty() && store.second == null && store.third == null);
    }

    private View child() {
        var view = new View(app);
        // Built only for its effect on the view; getChildViewHolderInt later finds this holder
        // from the view alone.
        new ItemHolder(view);
        return view;
    }

    @Test
    public void recyclerChildHelper() {
        var helper = new MultiRoleHolder(new RecyclerCallback(new RecyclerView(app)));
        View[] v = {child(), child(), child(), child()};
        v[1].setImportantForAccessibility(1);
        for (int i = 0; i < 4; i++) {
            // Appends each view at the end (-1) and hides only v[1].
            helper.addChildView(v[i], -1, i == 1);
        }
        // Offset position 2 skips hidden v[1] and lands on raw index 3. Hiding sets v[1]'s
        // accessibility importance from 1 to 4. The string shows the hidden bits as 10 with one
        // view in the hidden list.
        assertEquals(List.of(3, v[3], 4, "10, hidden list:1"), List.of(helper.getOffsetPosition(2), helper.getViewAt(2),
                v[1].getImportantForAccessibility(), helper.toString()));
        helper.removeHiddenView(v[1]);
        // Unhiding restores the importance saved before hiding.
        assertEquals(1, v[1].getImportantForAccessibility());
        assertTrue(assertThrows(IllegalArgumentException.class, () -> helper.attachViewWithParams(child(), 0,
                new ViewGroup.LayoutParams(1, 1), false)).getMessage().startsWith("Called attach on a child which is not detached"));
        // Setting flag value 256 on v[0]'s holder makes detachViewAt treat it as already detached.
        RecyclerView.getChildViewHolderInt(v[0]).flags = 256;
        assertTrue(assertThrows(IllegalArgumentException.class, () -> helper.detachViewAt(0)).getMessage()
                .startsWith("called detach on an already detached child"));

        var fresh = new MultiRoleHolder(new RecyclerCallback(new RecyclerView(app)));
        View[] w = {child(), child(), child()};
        for (int i = 0; i < 3; i++) {
            fresh.addChildView(w[i], -1, i == 1);
        }
        // After detaching index 0 the hidden bits shift down from 10 to 1, and visible index 0
        // skips hidden w[1] to reach w[2].
        fresh.detachViewAt(0);
        assertEquals(List.of(w[2], "1, hidden list:1"), List.of(fresh.getViewAt(0), fresh.toString()));

        // While layout is being computed, hiding a child queues the importance change instead of
        // applying it: the holder waits in the pending list with importance 4 and the view keeps
        // 0.
        var computing = new RecyclerView(app) {
            public boolean isComputingLayout() { return true; }
        };
        var hidden = child();
        new MultiRoleHolder(new RecyclerCallback(computing)).addChildView(hidden, -1, true);
        assertEquals(List.of(List.of(RecyclerView.getChildViewHolderInt(hidden)), 4, 0), List.of(computing.mPendingAccessibilityImportanceChange,
                RecyclerView.getChildViewHolderInt(hidden).pendingImportance, hidden.getImportantForAccessibility()));
    }

    @Test
    public void entryBuilder() {
        var payload = new EntryPayload() { };
        var entry = holder("name", 5L, payload).build();
        // build copies the three inputs into name, time and payload in that order.
        assertEquals(List.of("name", 5L, payload), List.of(entry.name, entry.time, entry.payload));
    }

    @Test
    public void fileCacheWrites() throws Exception {
        var dir = Files.createTempDirectory("cache").toFile();
        var cache = new FileCache(dir);
        var temp = File.createTempFile("temp", null);
        // cacheFile moves the temp file into the cache directory as res.cnt, so the source path no
        // longer exists.
        var cached = holder("res", temp, cache).cacheFile(new CacheKey("res")).file;
        assertTrue(cached.equals(new File(dir, "res.cnt")) && cached.exists() && !temp.exists());
        var target = File.createTempFile("target", null);
        // The source fills target with ten bytes before returning a five-byte stream. The length
        // check after copying, here with a two-byte copier, sees 10 where 5 were expected.
        StreamSource longer = () -> {
            Files.write(target.toPath(), "0123456789".getBytes());
            return new ByteArrayInputStream("hello".getBytes());
        };
        var e = assertThrows(IncompleteWriteException.class, () -> holder(null, target, cache)
                .writeToFile(new TaskHolder(longer, new CopyJob(new ByteCopier(2))), new CacheKey("k")));
        assertEquals("File was not written completely. Expected: 5, found: 10", e.getMessage());
    }

    private MarkerEntry marker(int visibility) {
        var view = new MarkerContentView(app);
        view.layout(0, 0, 40, 30);
        view.setVisibility(visibility);
        // A 40x30 view at (1, 2) with anchor 0.5, 1; the visibility varies per call.
        return new MarkerEntry(view, new LatLng(1, 2), 0.5f, 1f, 3, 0);
    }

    @Test
    public void mapMarkers() {
        var markers = new MultiRoleHolder(new MapView(), new MapLibreMap(new Projection(new LatLng(0, 0), 10, new PointF(100, 100))));
        var entry = marker(View.VISIBLE);
        ((ArrayList) markers.third).addAll(List.of(marker(View.INVISIBLE), entry));
        markers.positionAllMarkers();
        // Only the visible entry is checked; it is placed at (103, 60).
        assertEquals(List.of(103f, 60f), List.of(entry.view.getX(), entry.view.getY()));
        // Placed at (103, 60) with size 40x30, the entry covers x 103 to 143 and y 60 to 90, so
        // the point (110, 70) hits it, although an invisible marker comes first in the list.
        assertSame(entry, markers.findMarkerAt(new PointF(110, 70)));
    }

    @Test
    public void bridgeMapKeys() {
        var map = new LinkedHashMap<String, Object>();
        map.put("b", 1);
        map.put("a", 2);
        // Keys come back in insertion order, b before a, not sorted.
        assertEquals(List.of("b", "a"), holder(null, Arguments.makeNativeMap(map), null).keysToList());
    }

    private static Map<String, Object> typed(String type, Object value) {
        // Typed value node, the shape the style parser expects inside each style.
        return Map.of("type", type, "value", value);
    }

    private static Map<String, Object> style(String type, Map<String, Object> value) {
        // Wraps a typed value with its style type.
        return Map.of("styletype", type, "stylevalue", value);
    }

    @Test
    public void mapStyle() throws Exception {
        var uri = "content://a";
        var styles = Map.of(
                "img", style("image", typed("hashmap", Map.of("uri", typed("string", uri), "scale", typed("number", 2)))),
                "icon", style("image", typed("string", "marker-15")),
                "color", style("color", typed("array", List.of(typed("string", "get"), typed("number", 1)))));
        var map = new MapLibreMap(null);
        var style = new MultiRoleHolder(app, Arguments.makeNativeMap(styles), map);
        var img = style.parseStyle("img");
        // A hashmap image style yields isImage with its uri and a scale converted to the double
        // 2.0. The color array becomes the expression list, with the number also as a double.
        assertEquals(List.of(true, uri, 2.0, List.of("get", 1.0)), List.of(img.isImage, img.imageUri, img.scale,
                style.parseStyle("color").expression.value));
        // A key absent from the style map fails with an IllegalStateException that names the key.
        assertEquals("Style value for key \"k\" is null",
                assertThrows(IllegalStateException.class, () -> style.parseStyle("k")).getMessage());
        var icon = style.parseStyle("icon");
        // A plain string image value is not an image; it is kept as an expression holding the
        // name.
        assertEquals(List.of(false, true, "marker-15"), List.of(icon.isImage, icon.isExpression, icon.expression.value));

        int[] finished = {0};
        var done = new TaskHolder((Runnable) () -> finished[0]++, null);
        style.resolveStyleImage(icon, done);
        // Resolving the name-only image finishes at once and adds no bitmap to the map.
        assertTrue(finished[0] == 1 && map.images.isEmpty());
        shadowOf(app.getContentResolver()).registerInputStream(Uri.parse(uri), new ByteArrayInputStream(png()));
        style.resolveStyleImage(img, done);
        // Loading the uri image completes asynchronously. The test polls up to 500 times, 10 ms
        // apart, idling the main looper each time until the callback has run a second time.
        for (int i = 0; i < 500 && finished[0] < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(finished[0] == 2 && map.images.keySet().equals(Set.of(uri)));
    }

    private static byte[] png() {
        var png = new ByteArrayOutputStream();
        // A 3x2 bitmap encoded as PNG gives the content resolver a decodable image for the uri.
        Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    @Test
    public void constraintMeasuring() {
        var root = new WidgetContainer();
        var match = new LayoutWidget();
        match.dimensionBehaviors[0] = SizeBehavior.MATCH_CONSTRAINT;
        root.children.addAll(List.of(new LayoutWidget(), match));
        var layout = new MultiRoleHolder(root);
        root.minWidth = 80;
        root.minHeight = -5;
        // Sets the root to 50x20 with optimization level 7. minWidth 80 is kept, the negative
        // minHeight becomes 0, and the match-constraint child stretches to the root's width of 50.
        layout.setWidgetBounds(root, 7, 50, 20);
        assertEquals(List.of(50, 20, 80, 0, 7, 50), List.of(root.getWidth(), root.getHeight(), root.minWidth,
                root.minHeight, root.optimizationLevel, match.getWidth()));

        match.dimensionRatio = 1.5f;
        match.matchConstraintDefaults[0] = 4;
        var seen = new ArrayList<Object>();
        // Mode 1 with ratio 1.5 and default 4 sends the measurer a FIXED horizontal behavior. The
        // measured width 30 and baseline 12 are copied back onto the widget, and the call returns
        // true here.
        assertTrue(layout.measureConstraint(1, (widget, request) -> {
            seen.add(request.horizontalBehavior);
            request.measuredWidth = 30;
            request.measuredBaseline = 12;
            request.needsSolverPass = true;
        }, match));
        assertEquals(List.of(SizeBehavior.FIXED, 30, 12), List.of(seen.get(0), match.getWidth(), match.baselineDistance));

        layout.collectConstrained(root);
        // Only the child with a match-constraint dimension is collected; the default widget is
        // left out.
        assertEquals(List.of(match), layout.value);
    }

    /**
     * Records inserts and the final finishChanges call only; updates, removals and moves are
     * ignored.
     */
    static class LoggingApplier extends AbstractNodeApplier {
        final List<String> log = new ArrayList<>();

        LoggingApplier() { super("root"); }
        public void insertValue(int index, Object node) { log.add("insert " + index + node); }
        public void updateValue(int index, Object node) { }
        public void removeNodes(int from, int count) { }
        public void moveNodes(int to, int from, int count) { }
        public void finishChanges() { log.add("finish"); }
    }

    @Test
    public void applierRecordingAndReplay() {
        var calls = new ArrayList<String>();
        ReusableNode node = () -> calls.add("reuse");
        var recorder = new MultiRoleHolder((Object) "root");
        recorder.startGroup();
        recorder.appendValue(node);
        recorder.insertValue(0, "x");
        // The block receives the node appended before it as on, and "t" as arg.
        recorder.applyBlock("t", (on, arg) -> calls.add((on == node) + " " + arg));
        recorder.endGroup();
        var target = new LoggingApplier();
        var slots = new CompositionState();
        slots.tracked.add(node);
        // Replay sends the insert to the target, runs the block, calls reuse on the node that
        // slots tracks, and finishes the target.
        recorder.replay(target, slots);
        assertEquals(List.of("insert 0x", "finish"), target.log);
        assertEquals(List.of("true t", "reuse"), calls);
        // Both op lists are empty after replay.
        assertEquals(0, ((IntOpList) recorder.value).size + ((ObjectOpList) recorder.second).size);

        var failing = new MultiRoleHolder((Object) "root");
        failing.startGroup();
        failing.applyBlock("t", (on, arg) -> {
            throw new IllegalStateException("boom");
        });
        var e = assertThrows(ApplyException.class, () -> failing.replay(target, slots));
        // The thrown exception carries the failing op's index, 1 here, and the block's exception
        // as cause; the target's finishChanges still runs, adding a third log entry.
        assertEquals(List.of(1, "boom", "finish"), List.of(e.index, e.getCause().getMessage(), target.log.get(2)));
    }

    @Test
    public void uploadJobScheduling() {
        var db = ((EventStoreHelper) new ProfileInstallerManager((Provider<Context>) () -> app).get()).getWritableDatabase();
        // Context b is stored with a next-request time of Long.MAX_VALUE.
        db.execSQL("INSERT INTO transport_contexts VALUES ('b', 0, ?)", new Object[]{Long.MAX_VALUE});
        var scheduler = new MultiRoleHolder(15, app, new UploadStore(db), new UploadSchedule(Map.of(UploadPriority.DEFAULT,
                new ScheduleEntry(1000, 86_400_000, EnumSet.of(UploadFlag.NETWORK_UNMETERED, UploadFlag.DEVICE_CHARGING)))), false);
        var jobs = app.getSystemService(JobScheduler.class);
        var context = new UploadContext("b", UploadPriority.DEFAULT, new byte[]{1, 2});
        scheduler.scheduleJob(context, 2, false);
        var job = jobs.getAllPendingJobs().get(0);
        // The stored time is far ahead, so the delay stops at the schedule's 86,400,000 ms
        // ceiling. The unmetered and charging flags become network type 2 and require-charging.
        // The extras bytes {1, 2} are Base64 encoded with a trailing newline.
        assertEquals(List.of(86_400_000L, 2, true, "AQI=\n"), List.of(job.getMinLatencyMillis(),
                job.getNetworkType(), job.isRequireCharging(), job.getExtras().getString("extras")));
        for (boolean force : new boolean[]{false, true}) {
            scheduler.scheduleJob(context, 1, force);
            // Without force the pending job keeps attempt 2; with force it is replaced by attempt
            // 1.
            assertEquals(force ? 1 : 2, jobs.getAllPendingJobs().get(0).getExtras().getInt("attemptNumber"));
        }
        jobs.cancelAll();
        scheduler.scheduleJob(new UploadContext("none", UploadPriority.DEFAULT, null), 1, false);
        // A context absent from the database gets the schedule's base delay of 1000 ms.
        assertEquals(1000, jobs.getAllPendingJobs().get(0).getMinLatencyMillis());
        db.close();
    }

    static HeaderParser parser(ImageType type, List<Integer> positions) {
        return new HeaderParser() {
            // Records the buffer position plus the first byte read; since buffer.get advances the
            // position, a 0 entry shows the parser was handed a buffer rewound to 0.
            private boolean known(ByteBuffer buffer) { return positions.add(buffer.position() + buffer.get()) && type != ImageType.UNKNOWN; }
            public ImageType getType(ByteBuffer buffer) { return known(buffer) ? type : ImageType.UNKNOWN; }
            public boolean hasAlpha(ByteBuffer buffer, BytePool pool) { return known(buffer); }
            public int getOrientation(ByteBuffer buffer, BytePool pool) { return known(buffer) ? 6 : -1; }
        };
    }

    @Test
    public void imageHeaderParsing() throws Exception {
        var positions = new ArrayList<Integer>();
        var buffer = ByteBuffer.wrap(new byte[]{0, 1});
        var reader = holder(buffer, List.of(parser(ImageType.UNKNOWN, positions), parser(ImageType.PNG, positions)), new BytePool());
        // The UNKNOWN parser answers false, -1 and UNKNOWN, so the reader moves on to the PNG
        // parser for each query.
        assertEquals(List.of(true, 6, ImageType.PNG), List.of(reader.containsAlpha(), reader.getOrientation(), reader.getImageType()));
        // Six calls, two per query, each saw the buffer at position 0.
        assertEquals(List.of(0, 0, 0, 0, 0, 0), positions);
        var unknown = holder(buffer, List.of(parser(ImageType.UNKNOWN, positions)), new BytePool());
        // With no parser recognizing the data, the reader returns false, -1 and UNKNOWN.
        assertEquals(List.of(false, -1, ImageType.UNKNOWN), List.of(unknown.containsAlpha(), unknown.getOrientation(),
                unknown.getImageType()));
    }

    @Test
    public void objectDescription() {
        var description = new MultiRoleHolder("name");
        description.addIntEntry(1, "a");
        description.addBoolEntry("b", true);
        description.addEntry(new int[]{1, 2}, null);
        // Entries join after the name in braces; the null-named array entry prints its value
        // alone, formatted like Arrays.toString.
        assertEquals("name{a=1, b=true, [1, 2]}", description.toString());
    }

    @Test
    public void jobCompletion() {
        var executor = Executors.newSingleThreadScheduledExecutor();
        ScheduledFuture<?> future = executor.schedule(() -> { }, 1, TimeUnit.HOURS);
        var registry = new JobRegistry();
        registry.pending.put("job", future);
        holder(registry, "job", future).onComplete(null);
        // onComplete removes the key from the registry and cancels the hour-long future it maps
        // to.
        assertTrue(registry.pending.isEmpty() && future.isCancelled());
        executor.shutdownNow();
    }

    @Test
    public void providers() {
        var store = new UploadStore(null);
        var schedule = new UploadSchedule(Map.of());
        var built = (MultiRoleHolder) new MultiRoleHolder(23, (Provider) () -> app, (Provider) () -> store,
                (ScheduleProvider) () -> schedule, false).get();
        // get builds a new holder whose scope is 15 even though the factory was built with 23, and
        // passes the three provided values through.
        assertEquals(List.of(15, app, store, schedule), List.of(built.scope, built.value, built.second, built.third));
        var flags = new FeatureFlags();
        var prefs = new TokenPrefs();
        var repo = new MetadataRepo();
        var bundle = (ServiceBundle) holder((FlagsProvider) () -> flags, (PrefsProvider) () -> prefs,
                (RepoProvider) () -> repo).get();
        // The bundle carries each provided object, and its modes object is set to 25.
        assertEquals(List.of(flags, prefs, repo, 25), List.of(bundle.flags, bundle.prefs, bundle.repo, bundle.modes.mode));
    }

    static class Item implements PooledItem {
        final StateVerifier verifier = new StateVerifier();
        /**
         * Counts calls of the reset handler given to the pool.
         */
        int resets;

        public StateVerifier verifier() { return verifier; }
    }

    @Test
    public void pool() {
        var pool = holder((ItemFactory) Item::new, (ResetHandler) item -> ((Item) item).resets++, new BasePool(2));
        var item = (Item) pool.acquire();
        // Release runs the reset handler once, marks the verifier released and returns true.
        assertTrue(pool.release(item) && item.verifier.released && item.resets == 1);
        // The next acquire returns the same released instance instead of creating one.
        assertSame(item, pool.acquire());
    }

    @Test
    public void clearPendingResults() {
        var registry = new LaunchRegistry();
        registry.keyToRequestCode.putAll(Map.of("k", 5, "launched", 6));
        registry.requestCodeToKey.put(5, "k");
        registry.launchedKeys.add("launched");
        registry.keyToCallback.put("k", "callback");
        registry.parsedResults.put("k", "result");
        registry.pendingResults.putParcelable("k", Uri.EMPTY);
        holder("k", null, registry).clearPendingResults();
        holder("launched", null, registry).clearPendingResults();
        // Clearing k removes its request-code mappings, callback, parsed result and pending
        // result. Clearing launched keeps its request code, since that key is in launchedKeys.
        assertTrue(registry.keyToRequestCode.equals(Map.of("launched", 6)) && registry.requestCodeToKey.isEmpty()
                && registry.keyToCallback.isEmpty() && registry.parsedResults.isEmpty() && registry.pendingResults.isEmpty());
    }
}
