package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ClipDescription;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.Uri;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.facebook.react.bridge.Arguments;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.Executors;
import java.util.zip.Adler32;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.maps.Projection;
import org.maplibre.android.maps.f;
import org.maplibre.android.maps.j;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MultiRoleHolderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    private static MultiRoleHolder holder(Object value, Object nullValue, Object primelib) {
        return new MultiRoleHolder(0, value, nullValue, primelib, false);
    }

    // Flatbuffer table whose field 6 (emoji style) is the given flag.
    private static EmojiEntry emoji(MetadataRepo repo, boolean emojiStyle, int... codePoints) {
        ByteBuffer buffer = ByteBuffer.allocate(13).putShort(0, (short) 8).putShort(6, (short) 4).putInt(8, 8);
        buffer.put(12, (byte) (emojiStyle ? 1 : 0));
        EmojiNode node = repo.root;
        for (int cp : codePoints) {
            if (node.children == null) {
                node.children = new SparseArray();
            }
            if (node.children.get(cp) == null) {
                node.children.put(cp, new EmojiNode());
            }
            node = (EmojiNode) node.children.get(cp);
        }
        return node.data = new EmojiEntry(new MetadataTable(buffer, 8));
    }

    private static MatchCallback recorder() {
        List<String> found = new ArrayList<>();
        return new MatchCallback() {
            public boolean handle(CharSequence s, int start, int end, EmojiEntry e) {
                return found.add(start + "-" + end);
            }

            public Object result() {
                return found;
            }
        };
    }

    @Test
    public void emojiMatching() {
        MetadataRepo repo = new MetadataRepo();
        EmojiEntry grin = emoji(repo, true, 0x1F600);
        EmojiEntry heart = emoji(repo, false, 0x2764);
        int[] measured = {0};
        GlyphChecker checker = new GlyphChecker();
        checker.paint = new TextPaint() {
            @Override
            public boolean hasGlyph(String s) {
                measured[0]++;
                return s.equals("\uD83D\uDE00");
            }
        };
        MultiRoleHolder processor = new MultiRoleHolder(repo, new SpanFactory(), checker, Set.of(new int[]{0x1F600}));
        assertEquals(4, grin.flags);
        String text = "a\uD83D\uDE00b\u2764c\u2764\uFE0F\uD83D\uDE00\uFE0E";
        assertEquals(List.of("1-3", "6-8"), processor.findEmojiMatch(text, 0, text.length(), 10, true, recorder()));
        assertEquals(List.of("1-3"), processor.findEmojiMatch(text, 0, text.length(), 1, true, recorder()));
        assertEquals(List.of("6-8"), processor.findEmojiMatch(text, 0, text.length(), 10, false, recorder()));
        assertEquals(List.of("6-8"), processor.findEmojiMatch(text, 0, text.length(), 10, false, recorder()));
        assertEquals(2, measured[0]);
        assertEquals(6, grin.flags);
        assertEquals(1, heart.flags);
    }

    // {cursor start, cursor end, z, meta, deleted}
    @Test
    public void deleteSpanOnKey() {
        int[][] cases = {{4, 4, 0, 0, 1}, {2, 2, 0, 0, 0}, {2, 2, 1, 0, 1}, {3, 3, 0, 0, 1}, {3, 3, 1, 1, 0}, {2, 3, 1, 0, 0}};
        for (int[] c : cases) {
            SpannableStringBuilder text = new SpannableStringBuilder("ab\uD83D\uDE00cd");
            text.setSpan(new GlyphSpan(), 2, 4, 0);
            Selection.setSelection(text, c[0], c[1]);
            KeyEvent del = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, c[3] == 1 ? KeyEvent.META_SHIFT_ON : 0);
            assertEquals(c[4] == 1, MultiRoleHolder.deleteSpanOnKey(text, del, c[2] == 1));
            assertEquals(c[4] == 1 ? "abcd" : "ab\uD83D\uDE00cd", text.toString());
        }
    }

    @Test
    public void signInStore() {
        SharedPreferences prefs = app.getSharedPreferences("com.google.android.gms.signin", 0);
        prefs.edit().putString("defaultGoogleSignInAccount", "7").putString("googleSignInAccount:7", "{\"id\":\"7\"}")
                .putString("googleSignInOptions:7", "{\"scopes\":[]}").commit();
        MultiRoleHolder store = MultiRoleHolder.getInstance(app);
        assertSame(store, MultiRoleHolder.getInstance(app));
        assertEquals("{\"id\":\"7\"}", store.nullValue);
        assertTrue(store.primelib instanceof GoogleSignInOptions);
        prefs.edit().putString("googleSignInOptions:7", "not json").commit();
        assertNull(new MultiRoleHolder(app, 0).primelib);
        store.clearPreferences();
        assertTrue(prefs.getAll().isEmpty());
        assertNull(store.nullValue);
        assertNull(store.primelib);
        assertNull(new MultiRoleHolder(app, 0).primelib);
    }

    private View child() {
        View view = new View(app);
        new ItemHolder(view);
        return view;
    }

    @Test
    public void recyclerChildHelper() {
        RecyclerView rv = new RecyclerView(app);
        MultiRoleHolder helper = new MultiRoleHolder(new RecyclerCallback(rv));
        View[] views = {child(), child(), child(), child()};
        views[1].setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        for (int i = 0; i < 4; i++) {
            helper.addChildView(views[i], -1, i == 1);
        }
        assertEquals(3, helper.getOffsetPosition(2));
        assertSame(views[3], helper.getViewAt(2));
        assertSame(views[1], helper.getChildViewAt(1));
        assertEquals(3, helper.getVisibleChildCount());
        assertEquals(4, helper.getChildCount2());
        assertEquals(4, views[1].getImportantForAccessibility());
        assertEquals("10, hidden list:1", helper.toString());
        helper.removeHiddenView(views[1]);
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_YES, views[1].getImportantForAccessibility());

        helper.detachViewAt(0);
        assertEquals(256, RecyclerView.I(views[0]).flags);
        assertSame(views[2], helper.getViewAt(0));
        helper.attachViewWithParams(views[0], 0, new ViewGroup.LayoutParams(1, 1), false);
        assertSame(views[0], helper.getViewAt(0));
        assertEquals(0, RecyclerView.I(views[0]).flags);
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> helper.attachViewWithParams(child(), 0, new ViewGroup.LayoutParams(1, 1), false));
        assertTrue(e.getMessage().startsWith("Called attach on a child which is not detached: "));
        RecyclerView.I(views[2]).flags = 256;
        e = assertThrows(IllegalArgumentException.class, () -> helper.detachViewAt(1));
        assertTrue(e.getMessage().startsWith("called detach on an already detached child "));

        RecyclerView computing = new RecyclerView(app) {
            @Override
            public boolean L() {
                return true;
            }
        };
        MultiRoleHolder queued = new MultiRoleHolder(new RecyclerCallback(computing));
        View hidden = child();
        queued.addChildView(hidden, -1, true);
        assertEquals(List.of(RecyclerView.I(hidden)), computing.H0);
        assertEquals(4, RecyclerView.I(hidden).pendingImportance);
        assertEquals(0, hidden.getImportantForAccessibility());
    }

    @Test
    public void entryBuilder() {
        EntryPayload payload = new EntryPayload() {
        };
        BuiltEntry entry = holder("name", 5L, payload).build();
        assertEquals("name", entry.name);
        assertEquals(Long.valueOf(5), entry.time);
        assertSame(payload, entry.payload);
    }

    @Test
    public void fileCacheWrites() throws Exception {
        File dir = tmp.newFolder();
        FileCache cache = new FileCache(dir);
        File temp = tmp.newFile();
        Files.write(temp.toPath(), "data".getBytes());
        CachedFile cached = holder("res", temp, cache).cacheFile(new CacheKey("res"));
        assertEquals(new File(dir, "res.cnt"), cached.file);
        assertEquals("data", new String(Files.readAllBytes(cached.file.toPath())));
        assertFalse(temp.exists());
        assertThrows(FileMoveException.class, () -> holder("res", temp, cache).cacheFile(new CacheKey("res")));

        File target = tmp.newFile();
        CopyJob copy = new CopyJob(new ByteCopier(2));
        holder(null, target, cache).writeToFile(new TaskHolder((StreamSource) () -> new ByteArrayInputStream("hello".getBytes()), copy), new CacheKey("k"));
        assertEquals("hello", new String(Files.readAllBytes(target.toPath())));
        // The source appends behind the writer's back, so the file ends up longer than what was counted.
        StreamSource sneaky = () -> {
            try (FileOutputStream extra = new FileOutputStream(target, true)) {
                extra.write("0123456789".getBytes());
            }
            return new ByteArrayInputStream("hello".getBytes());
        };
        IncompleteWriteException e = assertThrows(IncompleteWriteException.class,
                () -> holder(null, target, cache).writeToFile(new TaskHolder(sneaky, copy), new CacheKey("k")));
        assertEquals("File was not written completely. Expected: 5, found: 10", e.getMessage());
    }

    @Test
    public void mapMarkers() {
        f map = new f(new Projection(new LatLng(0, 0), 10, new PointF(100, 100)));
        MultiRoleHolder markers = new MultiRoleHolder(new j(), map);
        MarkerContentView hiddenView = new MarkerContentView(app);
        hiddenView.layout(0, 0, 40, 30);
        hiddenView.setVisibility(View.INVISIBLE);
        MarkerContentView view = new MarkerContentView(app);
        view.layout(0, 0, 40, 30);
        MarkerEntry hidden = new MarkerEntry(hiddenView, new LatLng(1, 2), 0.5f, 1f, 0, 0);
        MarkerEntry entry = new MarkerEntry(view, new LatLng(1, 2), 0.5f, 1f, 3, 0);
        ((ArrayList) markers.primelib).addAll(List.of(hidden, entry));
        markers.positionAllMarkers();
        assertEquals(103f, view.getX(), 0.01f);
        assertEquals(60f, view.getY(), 0.01f);
        assertSame(entry, markers.findMarkerAt(new PointF(110, 70)));
        assertNull(markers.findMarkerAt(new PointF(150, 70)));
    }

    @Test
    public void bridgeMapKeys() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("b", 1);
        map.put("a", 2);
        map.put("c", 3);
        assertEquals(List.of("b", "a", "c"), holder(null, Arguments.makeNativeMap(map), null).keysToList());
    }

    private static Map<String, Object> typed(String type, Object value) {
        return Map.of("type", type, "value", value);
    }

    @Test
    public void mapStyle() throws Exception {
        Map<String, Object> styles = new HashMap<>();
        styles.put("img", Map.of("styletype", "image", "stylevalue", typed("hashmap",
                Map.of("uri", typed("string", "content://test/a.png"), "scale", typed("number", 2)))));
        styles.put("icon", Map.of("styletype", "image", "stylevalue", typed("string", "marker-15")));
        styles.put("color", Map.of("styletype", "color", "stylevalue",
                typed("array", List.of(typed("string", "get"), typed("number", 1)))));
        f map = new f(null);
        MultiRoleHolder style = new MultiRoleHolder(app, Arguments.makeNativeMap(styles), map);

        StyleValue img = style.parseStyle("img");
        assertTrue(img.isImage);
        assertEquals("content://test/a.png", img.imageUri);
        assertEquals(2.0, img.scale, 0);
        StyleValue icon = style.parseStyle("icon");
        assertFalse(icon.isImage);
        assertTrue(icon.isExpression);
        assertEquals("marker-15", icon.expression.value);
        StyleValue color = style.parseStyle("color");
        assertEquals(List.of("get", 1.0), color.expression.value);
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> style.parseStyle("k"));
        assertEquals("Style value for key \"k\" is null", e.getMessage());

        int[] finished = {0};
        TaskHolder done = new TaskHolder((Runnable) () -> finished[0]++, null);
        style.resolveStyleImage(color, done);
        assertEquals(1, finished[0]);
        assertTrue(map.images.isEmpty());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(app.getContentResolver()).registerInputStream(Uri.parse(img.imageUri), new ByteArrayInputStream(png.toByteArray()));
        style.resolveStyleImage(img, done);
        assertEquals(2, finished[0]);
        assertEquals(Set.of("content://test/a.png"), map.images.keySet());
    }

    @Test
    public void constraintMeasuring() {
        WidgetContainer root = new WidgetContainer();
        LayoutWidget fixed = new LayoutWidget();
        LayoutWidget match = new LayoutWidget();
        match.dimensionBehaviors[0] = SizeBehavior.MATCH_CONSTRAINT;
        root.children.addAll(List.of(fixed, match));
        MultiRoleHolder layout = new MultiRoleHolder(root);
        root.minWidth = 80;
        root.minHeight = -5;
        layout.setWidgetBounds(root, 7, 50, 20);
        assertEquals(50, root.getWidth());
        assertEquals(20, root.getHeight());
        assertEquals(80, root.minWidth);
        assertEquals(0, root.minHeight);
        assertEquals(7, root.optimizationLevel);
        assertEquals(50, match.getWidth());

        match.dimensionRatio = 1.5f;
        match.matchConstraintDefaults[0] = 4;
        List<Object> seen = new ArrayList<>();
        WidgetMeasurer measurer = (widget, request) -> {
            seen.addAll(List.of(request.horizontalBehavior, request.verticalBehavior, request.strategy));
            request.measuredWidth = 30;
            request.measuredHeight = 40;
            request.measuredHasBaseline = true;
            request.measuredBaseline = 12;
            request.needsSolverPass = true;
        };
        assertTrue(layout.measureConstraint(1, measurer, match));
        assertEquals(List.of(SizeBehavior.FIXED, SizeBehavior.FIXED, 1), seen);
        assertEquals(30, match.getWidth());
        assertEquals(40, match.getHeight());
        assertTrue(match.hasBaseline);
        assertEquals(12, match.baselineDistance);
        assertEquals(0, ((MeasureRequest) layout.nullValue).strategy);

        root.dependencyGraph.needsRebuild = false;
        layout.collectConstrained(root);
        assertEquals(List.of(match), layout.value);
        assertTrue(root.dependencyGraph.needsRebuild);
    }

    static class LoggingApplier extends AbstractNodeApplier {
        final List<String> log = new ArrayList<>();

        LoggingApplier() {
            super("root");
        }

        public void appendValue(Object node) {
            log.add("down " + node);
            super.appendValue(node);
        }

        public void insertValue(int index, Object node) {
            log.add("insert " + index + " " + node);
        }

        public void updateValue(int index, Object node) {
            log.add("update " + index + " " + node);
        }

        public void removeNodes(int from, int count) {
            log.add("remove " + from + " " + count);
        }

        public void moveNodes(int to, int from, int count) {
            log.add("move " + to + " " + from + " " + count);
        }

        public void endGroup() {
            log.add("up " + current);
            super.endGroup();
        }

        public void finishChanges() {
            log.add("finish");
        }
    }

    @Test
    public void applierRecordingAndReplay() {
        List<String> reuses = new ArrayList<>();
        ReusableNode node = new ReusableNode() {
            public void onReuse() {
                reuses.add("reuse");
            }

            public String toString() {
                return "n";
            }
        };
        Object root = "root";
        MultiRoleHolder recorder = new MultiRoleHolder(root);
        recorder.startGroup();
        recorder.appendValue(node);
        recorder.insertValue(0, "x");
        recorder.updateValue(1, "y");
        recorder.removeNodes(0, 1);
        recorder.moveNodes(2, 0, 1);
        recorder.applyBlock("t", (Function2<Object, Object, Unit>) (on, arg) -> {
            reuses.add("block " + on + " " + arg);
            return Unit.INSTANCE;
        });
        recorder.endGroup();
        LoggingApplier target = new LoggingApplier();
        CompositionState slots = new CompositionState();
        slots.tracked.add(node);
        recorder.replay(target, slots);
        assertEquals(List.of("down n", "insert 0 x", "update 1 y", "remove 0 1", "move 2 0 1", "up n", "finish"), target.log);
        assertEquals(List.of("block n t", "reuse"), reuses);
        assertEquals("root", target.current);
        assertEquals(0, ((IntOpList) recorder.value).size);
        assertEquals(0, ((ObjectOpList) recorder.nullValue).size);

        MultiRoleHolder failing = new MultiRoleHolder(root);
        failing.startGroup();
        failing.applyBlock("t", (Function2<Object, Object, Unit>) (on, arg) -> {
            throw new IllegalStateException("boom");
        });
        LoggingApplier second = new LoggingApplier();
        ApplyException e = assertThrows(ApplyException.class, () -> failing.replay(second, slots));
        assertEquals(1, e.index);
        assertEquals("boom", e.getCause().getMessage());
        assertEquals(List.of("finish"), second.log);
    }

    @Test
    public void uploadJobScheduling() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE transport_contexts (backend_name TEXT, priority INTEGER, next_request_ms INTEGER)");
        long next = System.currentTimeMillis() + 100_000;
        db.execSQL("INSERT INTO transport_contexts VALUES (?, ?, ?)", new Object[]{"b", 0, next});
        UploadSchedule schedule = new UploadSchedule(Map.of(UploadPriority.DEFAULT, new ScheduleEntry(1000, 86_400_000,
                EnumSet.of(UploadFlag.NETWORK_UNMETERED, UploadFlag.DEVICE_CHARGING))));
        MultiRoleHolder scheduler = new MultiRoleHolder(15, app, new UploadStore(db), schedule, false);
        JobScheduler jobs = app.getSystemService(JobScheduler.class);
        UploadContext context = new UploadContext("b", UploadPriority.DEFAULT, new byte[]{1, 2});

        scheduler.scheduleJob(context, 2, false);
        JobInfo job = jobs.getAllPendingJobs().get(0);
        Adler32 id = new Adler32();
        id.update(app.getPackageName().getBytes(StandardCharsets.UTF_8));
        id.update("b".getBytes(StandardCharsets.UTF_8));
        id.update(new byte[4]);
        id.update(new byte[]{1, 2});
        assertEquals((int) id.getValue(), job.getId());
        assertTrue(job.getMinLatencyMillis() > 90_000 && job.getMinLatencyMillis() <= 100_000);
        assertEquals(JobInfo.NETWORK_TYPE_UNMETERED, job.getNetworkType());
        assertTrue(job.isRequireCharging());
        assertFalse(job.isRequireDeviceIdle());
        assertEquals("b", job.getExtras().getString("backendName"));
        assertEquals(0, job.getExtras().getInt("priority"));
        assertEquals("AQI=\n", job.getExtras().getString("extras"));

        scheduler.scheduleJob(context, 1, false);
        assertEquals(2, jobs.getAllPendingJobs().get(0).getExtras().getInt("attemptNumber"));
        scheduler.scheduleJob(context, 1, true);
        assertEquals(1, jobs.getAllPendingJobs().get(0).getExtras().getInt("attemptNumber"));
        scheduler.scheduleJob(new UploadContext("other", UploadPriority.DEFAULT, null), 1, false);
        assertEquals(2, jobs.getAllPendingJobs().size());
        for (JobInfo info : jobs.getAllPendingJobs()) {
            if (info.getId() != job.getId()) {
                assertEquals(1000, info.getMinLatencyMillis());
            }
        }
    }

    static class FixedParser implements HeaderParser {
        final ImageType type;
        final List<Integer> positions;

        FixedParser(ImageType type, List<Integer> positions) {
            this.type = type;
            this.positions = positions;
        }

        private boolean read(ByteBuffer buffer) {
            positions.add(buffer.position());
            buffer.get();
            return type != ImageType.UNKNOWN;
        }

        public ImageType getType(ByteBuffer buffer) {
            return read(buffer) ? type : ImageType.UNKNOWN;
        }

        public boolean hasAlpha(ByteBuffer buffer, BytePool pool) {
            return read(buffer);
        }

        public int getOrientation(ByteBuffer buffer, BytePool pool) {
            return read(buffer) ? 6 : -1;
        }
    }

    @Test
    public void imageHeaderParsing() throws Exception {
        List<Integer> positions = new ArrayList<>();
        ByteBuffer buffer = ByteBuffer.wrap(new byte[]{1, 2, 3});
        HeaderParser none = new FixedParser(ImageType.UNKNOWN, positions);
        HeaderParser png = new FixedParser(ImageType.PNG, positions);
        MultiRoleHolder reader = holder(buffer, List.of(none, png), new BytePool());
        assertTrue(reader.containsAlpha());
        assertEquals(6, reader.getOrientation());
        assertEquals(ImageType.PNG, reader.getImageType());
        assertEquals(List.of(0, 0, 0, 0, 0, 0), positions);
        MultiRoleHolder unknown = holder(buffer, List.of(none), new BytePool());
        assertFalse(unknown.containsAlpha());
        assertEquals(-1, unknown.getOrientation());
        assertEquals(ImageType.UNKNOWN, unknown.getImageType());

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, bytes);
        Bitmap decoded = holder(ByteBuffer.wrap(bytes.toByteArray()), List.of(), null).decodeBitmap(new android.graphics.BitmapFactory.Options());
        assertNotNull(decoded);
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
        try {
            ScheduledFuture<?> future = executor.schedule(() -> { }, 1, TimeUnit.HOURS);
            JobRegistry registry = new JobRegistry();
            registry.pending.put("job", future);
            holder(registry, "job", future).onComplete(null);
            assertTrue(registry.pending.isEmpty());
            assertTrue(future.isCancelled());
        } finally {
            executor.shutdownNow();
        }
    }

    @Test
    public void providers() {
        UploadStore store = new UploadStore(null);
        UploadSchedule schedule = new UploadSchedule(Map.of());
        MultiRoleHolder built = (MultiRoleHolder) new MultiRoleHolder(23, (Provider) () -> app, (Provider) () -> store,
                (ScheduleProvider) () -> schedule, false).get();
        assertEquals(15, built.scope);
        assertSame(app, built.value);
        assertSame(store, built.nullValue);
        assertSame(schedule, built.primelib);

        FeatureFlags flags = new FeatureFlags();
        TokenPrefs prefs = new TokenPrefs();
        MetadataRepo repo = new MetadataRepo();
        ServiceBundle bundle = (ServiceBundle) holder((FlagsProvider) () -> flags, (PrefsProvider) () -> prefs, (RepoProvider) () -> repo).get();
        assertSame(flags, bundle.flags);
        assertSame(prefs, bundle.prefs);
        assertSame(repo, bundle.repo);
        assertEquals(25, bundle.modes.mode);
    }

    static class Item implements PooledItem {
        final StateVerifier verifier = new StateVerifier();
        int resets;

        public StateVerifier verifier() {
            return verifier;
        }
    }

    @Test
    public void clipContentAndPool() {
        Uri uri = Uri.parse("content://a/1");
        Uri fallback = Uri.parse("https://example.invalid/1");
        ClipDescription description = new ClipDescription("label", new String[]{"image/png"});
        MultiRoleHolder clip = holder(uri, description, fallback);
        assertSame(uri, clip.getUri());
        assertSame(description, clip.getClipDescription());
        assertSame(fallback, clip.getFallbackUri());

        MultiRoleHolder pool = holder((ItemFactory) Item::new, (ResetHandler) item -> ((Item) item).resets++, new BasePool(2));
        Item item = (Item) pool.acquire();
        assertFalse(item.verifier.released);
        assertTrue(pool.release(item));
        assertTrue(item.verifier.released);
        assertEquals(1, item.resets);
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
        assertTrue(registry.keyToRequestCode.isEmpty() && registry.requestCodeToKey.isEmpty());
        assertTrue(registry.keyToCallback.isEmpty() && registry.parsedResults.isEmpty() && registry.pendingResults.isEmpty());

        registry.launchedKeys.add("k");
        registry.keyToRequestCode.put("k", 5);
        registry.keyToLifecycle.put("k", "lifecycle");
        assertThrows(IllegalStateException.class, () -> holder("k", null, registry).clearPendingResults());
        assertEquals(Integer.valueOf(5), registry.keyToRequestCode.get("k"));
    }
}
