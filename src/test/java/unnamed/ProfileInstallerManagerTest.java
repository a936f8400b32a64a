package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.location.LocationResult;
import java.io.*;
import java.util.*;
import java.util.concurrent.*;
import kotlin.Unit;
import kotlin.coroutines.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ProfileInstallerManagerTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private SharedPreferences prefsWithToken() {
        SharedPreferences prefs = app.getSharedPreferences("com.google.android.gms.appid", 0);
        prefs.edit().putString("token", "t").commit();
        return prefs;
    }

    @Test
    public void restoredPreferencesAreClearedOnlyWhenMarkerIsNew() {
        SharedPreferences prefs = prefsWithToken();
        assertSame(prefs, new ProfileInstallerManager(app).target);
        assertTrue(new File(app.getNoBackupFilesDir(), "com.google.android.gms.appid-no-backup").exists());
        assertTrue(prefs.getAll().isEmpty());
        prefsWithToken();
        new ProfileInstallerManager(app);
        assertEquals("t", prefs.getString("token", null));
    }

    @Test
    public void markerThatCannotBeCreatedIsOnlyLogged() throws IOException {
        File dir = app.getNoBackupFilesDir();
        assertTrue(dir.delete() && dir.createNewFile());
        ShadowLog.setLoggable("FirebaseMessaging", Log.DEBUG);
        SharedPreferences prefs = prefsWithToken();
        new ProfileInstallerManager(app);
        assertEquals("t", prefs.getString("token", null));
        assertTrue(ShadowLog.getLogsForTag("FirebaseMessaging").get(0).msg.startsWith("Error creating file in no backup dir: "));
    }

    @Test
    public void buildKey() {
        assertEquals("a|T|b|*", ProfileInstallerManager.buildKey("a", "b"));
    }

    @Test
    public void animateToSuspendsAndDecaysToSignedBound() throws Exception {
        CompletableFuture<Object> done = new CompletableFuture<>();
        AnimationContinuation continuation = new AnimationContinuation() {
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            public void resumeWith(Object result) {
                done.complete(result);
            }
        };
        List<Float> frames = new ArrayList<>();
        ProfileInstallerManager manager = new ProfileInstallerManager(new DecaySpec(1F, 0.1F));
        assertSame(CoroutineMarkers.COROUTINE_SUSPENDED, manager.animateTo(d -> d, -30F, 1000F, f -> frames.add((Float) f), continuation));
        DecayResult result = (DecayResult) done.get(5, TimeUnit.SECONDS);
        float sum = 0F;
        for (float f : frames) sum += f;
        assertEquals(30F, sum, 1e-3F);
        assertEquals(30F, result.state.value, 0F);
        assertEquals(0F, result.remaining, 0F);

        DecayResult still = (DecayResult) manager.animateTo(d -> d, 12F, 0F, f -> Unit.INSTANCE, continuation);
        assertEquals(12F, still.remaining, 0F);
    }

    @Test
    public void installResultIsLoggedAndSetOnReceiver() {
        ShadowLog.clear();
        List<Integer> codes = new ArrayList<>();
        int[] code = new int[1];
        ProfileInstallReceiver receiver = new ProfileInstallReceiver() {
            public void onReceive(Context context, Intent intent) {
                new ProfileInstallerManager(this).onInstallResult(code[0], new IOException("io"));
            }
        };
        app.registerReceiver(receiver, new IntentFilter("test.INSTALL"), Context.RECEIVER_NOT_EXPORTED);
        BroadcastReceiver collector = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                codes.add(getResultCode());
            }
        };
        for (int c : new int[] {7, 2, 99}) {
            code[0] = c;
            app.sendOrderedBroadcast(new Intent("test.INSTALL"), null, collector, null, 0, null, null);
            shadowOf(Looper.getMainLooper()).idle();
        }
        new ProfileInstallerManager().logDiagnosticCompressed();
        assertEquals(Arrays.asList(7, 2, 99), codes);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ProfileInstaller");
        assertEquals(Log.ERROR + " RESULT_IO_EXCEPTION io", logs.get(0).type + " " + logs.get(0).msg + " " + logs.get(0).throwable.getMessage());
        assertEquals(Log.DEBUG + " RESULT_ALREADY_INSTALLED", logs.get(1).type + " " + logs.get(1).msg);
        assertEquals("", logs.get(2).msg);
        assertEquals("DIAGNOSTIC_PROFILE_IS_COMPRESSED", logs.get(3).msg);
    }

    @Test
    public void locationIsHandedToConsumer() {
        LocationResult location = new LocationResult();
        List<LocationResult> got = new ArrayList<>();
        new ProfileInstallerManager(location).dispatchLocation(got::add);
        assertEquals(List.of(location), got);
    }

    // Records what reaches the listener and consumer; transcodes by writing a JPEG header.
    private static final class Pipeline implements StageListener, ImageConsumer, Transcoder {
        final List<String> events = new ArrayList<>();
        final BufferPool pool = new BufferPool(8, 64);
        int transcodeStatus;
        ImageData delivered;
        byte[] bytes;

        List<String> run(ImageData image, int status) {
            events.clear();
            RequestContext context = new RequestContext(this, new ImageRequestInfo(90, 100));
            TransformingConsumer consumer = new TransformingConsumer(new ImageProducer(new BufferFactory(pool)), this, context, (f, r) -> this, true);
            new ProfileInstallerManager(consumer).resizeAndRotate(image, status);
            return events;
        }

        public TranscodeResult transcode(ImageData image, OutputStream out, int rotation, int resize, int hint) throws IOException {
            out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, 1});
            return new TranscodeResult(transcodeStatus, null);
        }

        public String getName() {
            return "fake";
        }

        public void onStart(RequestContext context, String stage) {
            events.add("start " + stage);
        }

        public void onSuccess(RequestContext context, String stage, ExtraInfo extras) {
            events.add("success " + extras.get("Transcoder id") + " " + extras.get("Requested size"));
        }

        public void onFailure(RequestContext context, String stage, Throwable failure, ExtraInfo extras) {
            events.add("failure " + failure.getMessage());
        }

        public void deliverResult(int status, ImageData image) {
            events.add("result " + status);
            delivered = image;
            bytes = image == null ? null : image.reference.value.clone();
        }

        public void deliverFailure(Throwable failure) {
            events.add("delivered failure");
        }
    }

    private static ImageData png() {
        return new ImageData(BufferReference.of(new byte[] {(byte) 0x89, 'P', 'N', 'G'}));
    }

    @Test
    public void resizeAndRotateTranscodesReportsAndReleases() {
        Pipeline p = new Pipeline();
        assertEquals(List.of("result 3"), p.run(null, 3));
        assertEquals(List.of("start ResizeAndRotateProducer", "success fake 100", "result 17"), p.run(png(), 1));
        assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8, 1}, p.bytes);
        assertEquals(FormatType.JPEG, p.delivered.format);
        assertNull(p.delivered.reference.value);
        assertEquals(1, p.pool.free.size());
        p.transcodeStatus = 1;
        assertEquals("result 0", p.run(png(), 0).get(2));
        p.transcodeStatus = 2;
        assertEquals(List.of("start ResizeAndRotateProducer", "failure Error while transcoding the image"), p.run(png(), 0));
        assertEquals("delivered failure", p.run(png(), 1).get(2));
        assertEquals(1, p.pool.free.size());
    }

    @Test
    public void indexedEntryAndProvidedHelper() {
        IndexedEntry entry = new IndexedEntry() {};
        assertSame(entry, new ProfileInstallerManager(entry).get(7));
        ProfileInstallerManager provider = new ProfileInstallerManager((javax.inject.Provider<Context>) () -> app);
        EventStoreHelper helper = (EventStoreHelper) provider.get();
        assertEquals("com.google.android.datatransport.events", helper.getDatabaseName());
        assertNotSame(helper, provider.get());
    }

    @Test
    public void negateOffsetKeepsFixedAndShiftsOthers() {
        ProfileInstallerManager manager = new ProfileInstallerManager((OffsetSource) () -> 4F);
        FixedOffset fixed = new FixedOffset(3F);
        assertSame(fixed, manager.negateOffset(fixed));
        assertEquals(6F, manager.negateOffset(() -> 10F).value(), 0F);
    }

    @Test
    public void itemAnimationsQueueAndRun() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recycler = new RecyclerView(activity);
        ItemAnimation animator = new ItemAnimation();
        recycler.c0 = animator;
        activity.setContentView(recycler);
        ProfileInstallerManager manager = new ProfileInstallerManager(recycler);

        ItemViewHolder added = new ItemViewHolder(new View(activity));
        manager.animateAdd(added, null, new ItemInfo(0, 0));
        assertEquals(0F, added.itemView.getAlpha(), 0F);
        ItemViewHolder shifted = new ItemViewHolder(new View(activity));
        manager.animateAdd(shifted, new ItemInfo(0, 0), new ItemInfo(5, 0));
        assertEquals(-5F, shifted.itemView.getTranslationX(), 0F);
        ItemViewHolder moved = new ItemViewHolder(new View(activity));
        manager.animateMove(moved, new ItemInfo(0, 0), new ItemInfo(10, 20));
        assertSame(recycler, moved.itemView.getParent());
        assertEquals(10, moved.itemView.getLeft());
        assertEquals(-20F, moved.itemView.getTranslationY(), 0F);
        ItemViewHolder removed = new ItemViewHolder(new View(activity));
        removed.flags |= 8;
        manager.animateMove(removed, new ItemInfo(0, 0), new ItemInfo(10, 20));
        ItemViewHolder still = new ItemViewHolder(new View(activity));
        manager.animateMove(still, new ItemInfo(0, 0), null);

        assertEquals(List.of(added), animator.pendingAdditions);
        assertEquals(List.of(shifted, moved), animator.pendingMoves);
        assertEquals(List.of(removed, still), animator.pendingRemovals);
        assertEquals(16, moved.flags & 16);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(animator.pendingAdditions.isEmpty() && animator.pendingMoves.isEmpty() && animator.pendingRemovals.isEmpty());
    }

    private static VoidCallback reading(Object... states) {
        return () -> {
            for (Object s : states) SnapshotFactory.current().recordRead(s);
            return states.length;
        };
    }

    @Test
    public void runAndWatchRecordsPromotesAndFails() {
        StateSnapshot outer = SnapshotFactory.current();
        SingleSubscriptionManager single = new SingleSubscriptionManager();
        ProfileInstallerManager manager = new ProfileInstallerManager(single);
        WatchKey first = new WatchKey() {};
        WatchKey second = new WatchKey() {};
        assertEquals(2, manager.runAndWatch(first, reading("a", "b")));
        assertSame(first, single.channel);
        assertTrue(Arrays.asList(single.entries.elements).containsAll(List.of("a", "b")));

        manager.runAndWatch(second, reading("c"));
        MultiSubscriptionManager multi = (MultiSubscriptionManager) manager.target;
        Set<String> seen = new HashSet<>();
        for (Object s : multi.subscriptions) {
            ChannelSubscription sub = (ChannelSubscription) s;
            seen.add(sub.entry + (sub.channel == first ? "1" : "2"));
        }
        assertEquals(Set.of("a1", "b1", "c2"), seen);
        assertNull(single.channel);

        VoidCallback failing = () -> {
            SnapshotFactory.current().recordRead("d");
            throw new IllegalArgumentException("boom");
        };
        assertThrows(IllegalArgumentException.class, () -> manager.runAndWatch(second, failing));
        assertSame(outer, SnapshotFactory.current());
        assertEquals(3, multi.subscriptions.size());

        IllegalStateException disposed = assertThrows(IllegalStateException.class, () -> new ProfileInstallerManager().runAndWatch(first, reading()));
        assertEquals("Called runAndWatch on a manager that has been disposed of", disposed.getMessage());
    }
}
