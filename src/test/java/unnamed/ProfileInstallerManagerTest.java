/*
 * Robolectric tests for ProfileInstallerManager, which is built with a different argument for each
 * role it takes on. The roles are backup-restore token cleanup, key building, decay animation,
 * install-result logging, location delivery, image resize and rotation, providers, offsets, item
 * animations and watched state reads. The test class is itself the stage listener, image consumer
 * and transcoder for the resize runs, so those callbacks append to the shared log. transcodeStatus
 * steers what each transcode returns, and delivered keeps the last delivered image. Tests call
 * their setup in sequence and assert on the log or on returned values.
 */
package unnamed;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.*;
import android.util.Log;
import android.view.View;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.location.LocationResult;
import java.io.*;
import java.util.*;
import java.util.concurrent.*;
import kotlin.coroutines.*;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ProfileInstallerManagerTest implements StageListener, ImageConsumer, Transcoder {
    private final Context app = RuntimeEnvironment.getApplication();
    private final List<Object> log = new ArrayList<>();
    /**
     * Shared buffer pool; after every resize run one buffer is expected back on its free list.
     */
    private final BufferPool pool = new BufferPool(8, 64);
    /**
     * Status the next transcode call reports, changed by the test between runs.
     */
    private int transcodeStatus;
    private ImageData delivered;

    @Test
    public void appRestoreCheck() throws IOException {
        var prefs = app.getSharedPreferences("com.google.android.gms.appid", 0);
        prefs.edit().putString("token", "t").commit();
        new ProfileInstallerManager(app);
        var dir = app.getNoBackupFilesDir();
        var marker = new File(dir, "com.google.android.gms.appid-no-backup");
        // With a token stored and no marker file, construction creates the marker in the no-backup
        // directory and clears the stored preferences.
        assertTrue(marker.exists() && prefs.getAll().isEmpty());
        prefs.edit().putString("token", "t").commit();
        new ProfileInstallerManager(app);
        // Once the marker exists, the stored token is kept.
        assertEquals("t", prefs.getString("token", null));
        // Replaces the no-backup directory with a plain file so the marker cannot be created.
        assertTrue(marker.delete() && dir.delete() && dir.createNewFile());
        ShadowLog.setLoggable("FirebaseMessaging", Log.DEBUG);
        new ProfileInstallerManager(app);
        assertEquals("t", prefs.getString("token", null));
        // Creating the marker fails, the token is kept, and the error is the second debug-enabled
        // log entry under that tag.
        assertTrue(ShadowLog.getLogsForTag("FirebaseMessaging").get(1).msg.startsWith("Error creating file in no backup dir: "));
    }

    @Test
    public void buildKey() {
        // The two parts join with pipes around a fixed T and end with a star.
        assertEquals("a|T|b|*", ProfileInstallerManager.buildKey("a", "b"));
    }

    @Test
    public void rotationAnimation() throws Exception {
        var done = new CompletableFuture<>();
        var continuation = new AnimationContinuation() {
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            public void resumeWith(Object result) {
                done.complete(result);
            }
        };
        var manager = new ProfileInstallerManager(new DecaySpec(1F, 0.1F));
        var frames = new float[1];
        // A nonzero velocity suspends the call; the result arrives later through the continuation.
        assertSame(IntrinsicsKt.getCOROUTINE_SUSPENDED(), manager.animateTo(d -> d, -200F, 1000F, f -> frames[0] += (Float) f, continuation));
        var result = (DecayResult) done.get(5, TimeUnit.SECONDS);
        // Each frame's value is added to the total, which ends at 200, the same as the final state
        // value, with nothing left over.
        assertEquals(200F, frames[0], 1e-3F);
        assertEquals(asList(200F, 0F), asList(result.state.value, result.remaining));
        // With zero velocity the call returns the result directly, leaving all 12 as remaining.
        assertEquals(12F, ((DecayResult) manager.animateTo(d -> d, 12F, 0F, f -> null, continuation)).remaining, 0F);
    }

    @Test
    public void installResult() {
        app.registerReceiver(new ProfileInstallReceiver() {
            public void onReceive(Context context, Intent intent) {
                new ProfileInstallerManager(this).onInstallResult(intent.getIntExtra("code", 0), new IOException("io"));
                // The result code ends up equal to the code passed in, so 7 and 99 are recorded.
                log.add(getResultCode());
            }
        }, new IntentFilter("install"), Context.RECEIVER_NOT_EXPORTED);
        for (int code : new int[] {7, 99}) {
            app.sendOrderedBroadcast(new Intent("install").putExtra("code", code), null);
            // Ordered broadcasts are delivered only once the main looper runs.
            ShadowLooper.idleMainLooper();
        }
        new ProfileInstallerManager().logDiagnosticCompressed();
        assertEquals(asList(7, 99), log);
        var logs = ShadowLog.getLogsForTag("ProfileInstaller");
        // Code 7 logs an error with the IOException attached. Code 99 logs a debug entry with an
        // empty message, and the diagnostic call adds the third entry.
        assertEquals(asList(Log.ERROR, "RESULT_IO_EXCEPTION", "io", Log.DEBUG, "", "DIAGNOSTIC_PROFILE_IS_COMPRESSED"), asList(logs.get(0).type,
                logs.get(0).msg, logs.get(0).throwable.getMessage(), logs.get(1).type, logs.get(1).msg, logs.get(2).msg));
    }

    @Test
    public void locationDelivery() {
        var location = new LocationResult();
        // The held result is passed to the callback exactly once.
        new ProfileInstallerManager(location).dispatchLocation(log::add);
        assertEquals(List.of(location), log);
    }

    // resizeAndRotate fakes.
    private void resize(boolean png, int status) {
        var context = new RequestContext(this, new ImageRequestInfo(90, 100));
        // The factory returns this test as the transcoder, and the consumer reports stages to this
        // test as listener and delivers results back to it.
        var consumer = new TransformingConsumer(new ImageProducer(new BufferFactory(pool)), this, context, (f, r) -> this, true);
        // A null image tests the path with nothing to transcode; otherwise a one-byte image goes
        // in.
        new ProfileInstallerManager(consumer).resizeAndRotate(png ? new ImageData(BufferReference.of(new byte[1])) : null, status);
    }

    public TranscodeResult transcode(ImageData image, OutputStream out, int rotation, int resize, int hint) throws IOException {
        // Writes two bytes that appear in the log as the signed values -1 and -40.
        out.write(new byte[] {(byte) 0xFF, (byte) 0xD8});
        return new TranscodeResult(transcodeStatus, null);
    }

    public String getName() {
        return "fake";
    }

    public void onStart(RequestContext context, String stage) {
        log.add("start");
    }

    public void onSuccess(RequestContext context, String stage, ExtraInfo extras) {
        log.add(extras.get("Transcoder id"));
    }

    public void onFailure(RequestContext context, String stage, Throwable failure, ExtraInfo extras) {
        log.add(failure.getMessage());
    }

    public void deliverResult(int status, ImageData image) {
        log.add(status);
        delivered = image;
        if (image != null) {
            log.add(image.format + Arrays.toString(image.reference.value));
        }
    }

    public void deliverFailure(Throwable failure) {
        log.add("delivered");
    }

    @Test
    public void resizeAndRotate() {
        // Log trace: a null image passes status 3 straight through. Status 1 with result 0 starts,
        // succeeds and delivers 17 plus the JPEG bytes. Result 1 with status 0 delivers 0. Result
        // 2 reports the error each time, and only the status 1 run also delivers a failure.
        resize(false, 3);
        resize(true, 1);
        // The delivered image's reference is already released after delivery.
        assertNull(delivered.reference.value);
        transcodeStatus = 1;
        resize(true, 0);
        transcodeStatus = 2;
        resize(true, 0);
        resize(true, 1);
        var error = "Error while transcoding the image";
        assertEquals(asList(3, "start", "fake", 17, "JPEG[-1, -40]", "start", "fake", 0, "JPEG[-1, -40]",
                "start", error, "start", error, "delivered"), log);
        assertEquals(1, pool.free.size());
    }

    @Test
    public void indexedAndProvidedValues() {
        var entry = new IndexedEntry() { };
        // Any index returns the same entry.
        assertSame(entry, new ProfileInstallerManager(entry).get(7));
        var provider = new ProfileInstallerManager((javax.inject.Provider<Context>) () -> app);
        var helper = (EventStoreHelper) provider.get();
        assertEquals("com.google.android.datatransport.events", helper.getDatabaseName());
        // Each get builds a new helper for the events database.
        assertNotSame(helper, provider.get());
    }

    @Test
    public void offsetNegation() {
        var manager = new ProfileInstallerManager((OffsetSource) () -> 4F);
        var fixed = new FixedOffset(3F);
        // A fixed offset is returned unchanged.
        assertSame(fixed, manager.negateOffset(fixed));
        // Other offsets are rebuilt from the source value: 10 minus 4 gives 6.
        assertEquals(6F, manager.negateOffset(() -> 10F).value(), 0F);
    }

    private ItemViewHolder holder() {
        return new ItemViewHolder(new View(app));
    }

    @Test
    public void itemAnimations() {
        var activity = Robolectric.buildActivity(Activity.class).setup().get();
        var recycler = new RecyclerView(activity);
        var animator = new ItemAnimation();
        recycler.mItemAnimator = animator;
        activity.setContentView(recycler);
        var manager = new ProfileInstallerManager(recycler);
        var origin = new ItemInfo(0, 0);
        var target = new ItemInfo(10, 20);
        var added = holder();
        // Without pre-layout info the view is faded to alpha 0 and queued as an addition.
        manager.animateAdd(added, null, origin);
        var shifted = holder();
        // Moving from (0, 0) to (10, 20) gives the view a translationX of -10 and queues it as a
        // move.
        manager.animateAdd(shifted, origin, target);
        var moved = holder();
        // The moved view is laid out at its target left of 10 and offset back by -20 in Y.
        manager.animateMove(moved, origin, target);
        var removed = holder();
        removed.flags |= 8;
        // Flag 8 turns the move into a removal; a null target info does the same for still.
        manager.animateMove(removed, origin, target);
        var still = holder();
        manager.animateMove(still, origin, null);
        assertEquals(asList(0F, -10F, 10, -20F), asList(added.itemView.getAlpha(), shifted.itemView.getTranslationX(),
                moved.itemView.getLeft(), moved.itemView.getTranslationY()));
        assertEquals(asList(List.of(added), List.of(shifted, moved), List.of(removed, still)),
                asList(animator.pendingAdditions, animator.pendingMoves, animator.pendingRemovals));
        ShadowLooper.idleMainLooper();
        // Running the main looper starts the pending moves and empties that list.
        assertTrue(animator.pendingMoves.isEmpty());
    }

    private static VoidCallback reading(ObservableState... states) {
        // Reads each state, so a watched run subscribes to it, and returns the number of states
        // read.
        return () -> {
            for (ObservableState state : states) {
                state.getValue();
            }
            return states.length;
        };
    }

    private static ObservableState state(String name) {
        return new ObservableState(name, StatePolicy.DEFAULT);
    }

    @Test
    public void watchedRuns() {
        var outer = SnapshotFactory.current();
        var manager = new ProfileInstallerManager(new SingleSubscriptionManager());
        var first = new WatchKey() { };
        var second = new WatchKey() { };
        // The result of the callback is returned from runAndWatch.
        assertEquals(2, manager.runAndWatch(first, reading(state("a"), state("b"))));
        manager.runAndWatch(second, reading(state("c")));
        // A second key turns the single subscription manager into a multi one that records each
        // read state tagged with its key.
        var multi = (MultiSubscriptionManager) manager.target;
        for (var s : multi.subscriptions) {
            var sub = (ChannelSubscription) s;
            log.add(((ObservableState) sub.entry).getValue() + (sub.channel == first ? "1" : "2"));
        }
        assertEquals(Set.of("a1", "b1", "c2"), new HashSet<>(log));
        assertThrows(IllegalArgumentException.class, () -> manager.runAndWatch(second, () -> {
            reading(state("d")).invoke();
            throw new IllegalArgumentException();
        }));
        // The exception propagates, and the snapshot in effect before the run is restored.
        assertSame(outer, SnapshotFactory.current());
        // The state read by the failed run is not added.
        assertEquals(3, multi.subscriptions.size());
        assertEquals("Called runAndWatch on a manager that has been disposed of",
                assertThrows(IllegalStateException.class, () -> new ProfileInstallerManager().runAndWatch(first, reading())).getMessage());
    }

    @Test
    public void emptyOrFailingRunLeavesNextKeyWatched() {
        var read = state("b");
        for (boolean fail : new boolean[]{false, true}) {
            var single = new SingleSubscriptionManager();
            var manager = new ProfileInstallerManager(single);
            VoidCallback first = fail ? () -> { throw new IllegalStateException(); } : reading();
            try {
                // The first run either reads nothing or throws before reading.
                manager.runAndWatch(new WatchKey() { }, first);
            } catch (IllegalStateException expected) {
            }
            var second = new WatchKey() { };
            manager.runAndWatch(second, reading(read));
            assertSame(single, manager.target);
            // Neither case upgrades the manager; the single subscription now holds the second key
            // and the state it read.
            assertEquals(asList(second, read), asList(single.channel, single.entry));
        }
    }
}
