package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import com.facebook.react.bridge.NativeArray;
import com.facebook.react.bridge.Promise;
import com.facebook.react.runtime.ReactInstance;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Dispatchers;
import org.maplibre.reactnative.components.sources.tilesources.vectorsource.a;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DispatchingLambdaTest {
    // cases 0-14 (DL-A)

    // cases 15-29 (DL-B)

    private static final class RecordingCanvas extends Canvas {
        final List<String> log = new ArrayList<>();

        @Override
        public int save() {
            log.add("save");
            return 1;
        }

        @Override
        public void restore() {
            log.add("restore");
        }

        @Override
        public boolean clipRect(float left, float top, float right, float bottom) {
            log.add("clip " + left + "," + top + "," + right + "," + bottom);
            return true;
        }
    }

    @Test
    public void scrollDragCountsWhatTheOffsetMovedAndCancelsPastHalf() {
        ScrollTargetImpl target = new ScrollTargetImpl(10.0F);
        FloatHolder previous = new FloatHolder();
        FloatHolder velocity = new FloatHolder();
        DispatchingLambda lambda = new DispatchingLambda(previous, target, velocity, 15);
        SliderDragState drag = new SliderDragState(3.0F);
        drag.forceAwaitingDragDelta.value = 4.0F;
        lambda.invoke(drag);
        drag.forceAwaitingDragDelta.value = 1.0F;
        lambda.invoke(drag);
        assertEquals(1.0F, target.offset.current(), 0.0F);
        assertEquals(1.0F, previous.element, 0.0F);
        assertEquals(3.0F, velocity.element, 0.0F);
        assertFalse(drag.cancelled);
        drag.forceAwaitingDragDelta.value = 20.0F;
        lambda.invoke(drag);
        assertEquals(10.0F, target.offset.current(), 0.0F);
        assertTrue(drag.cancelled);
    }

    @Test
    public void focusSearchSkipsStartRejectsRootAndAsksVisitor() {
        FocusTarget start = new FocusTarget();
        FocusTarget root = new FocusTarget();
        FocusTarget other = new FocusTarget();
        Function1<Object, Object> visitor = candidate -> candidate == other;
        DispatchingLambda lambda = new DispatchingLambda(start, new FocusTree(root), visitor, 16);
        assertEquals(false, lambda.invoke(start));
        assertEquals(true, lambda.invoke(other));
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> lambda.invoke(root));
        assertEquals("Focus search landed at the root.", e.getMessage());
    }

    @Test
    public void nodeDrawUsesCallerContextAndRestoresEvenWhenBlockThrows() {
        DrawCanvas ownCanvas = new DrawCanvas(new RecordingCanvas());
        DensityValue ownDensity = new DensityValue(1.0F);
        DrawContextImpl own = new DrawContextImpl(ownDensity, LayoutDir.Ltr, ownCanvas, 5L);
        NodeDrawScope drawScope = new NodeDrawScope(new CanvasScope(own));
        DrawNode previous = scope -> { };
        drawScope.currentNode = previous;
        DrawNode node = scope -> { };
        RecordingCanvas callerNative = new RecordingCanvas();
        DrawContextImpl caller = new DrawContextImpl(new DensityValue(3.0F), LayoutDir.Rtl, new DrawCanvas(callerNative), 9L);
        caller.graphicsLayer = new GraphicsLayerRef();
        List<Object> seen = new ArrayList<>();
        Function1<Object, Object> block = scope -> {
            seen.add(Arrays.asList(drawScope.currentNode, own.getDensity(), own.getLayoutDirection(), own.getCanvas(),
                    own.getSize(), own.graphicsLayer));
            throw new IllegalStateException("draw failed");
        };
        DispatchingLambda lambda = new DispatchingLambda(drawScope, node, block, 17);
        assertThrows(IllegalStateException.class, () -> lambda.invoke(new CanvasScope(caller)));
        seen.add(Arrays.asList(drawScope.currentNode, own.getDensity(), own.getLayoutDirection(), own.getCanvas(),
                own.getSize(), own.graphicsLayer));
        assertEquals(Arrays.asList(Arrays.asList(node, caller.getDensity(), LayoutDir.Rtl, caller.getCanvas(), 9L, caller.graphicsLayer),
                Arrays.asList(previous, ownDensity, LayoutDir.Ltr, ownCanvas, 5L, null)), seen);
        assertEquals(Arrays.asList("save", "restore"), callerNative.log);
    }

    @Test
    public void vectorSourceQueryHandsItsArgumentsOn() {
        List<Object> resolved = new ArrayList<>();
        Promise promise = new Promise() {
            @Override
            public void resolve(Object value) {
                resolved.add(value);
            }

            @Override
            public void reject(String code, String message) {
            }
        };
        NativeArray filter = new NativeArray();
        a source = new a();
        new DispatchingLambda(promise, "roads", filter, 18).invoke(source);
        assertEquals(Collections.singletonList(Arrays.asList("roads", filter, source)), resolved);
    }

    @Test
    public void debugTraceCollectsSingleEntriesAndEveryBucketSlot() {
        SetHolder holder = new SetHolder();
        HashBucket bucket = new HashBucket(15);
        Set<Object> expected = new HashSet<>();
        for (int i = 0; i < 10; i++) {
            DebugTraceEntry entry = new DebugTraceEntry();
            bucket.add(entry);
            expected.add(entry);
        }
        DebugTraceEntry single = new DebugTraceEntry();
        holder.entries.put("bucket", bucket);
        holder.entries.put("single", single);
        holder.entries.put("outside", new DebugTraceEntry());
        ResultList collected = new ResultList();
        DispatchingLambda lambda = new DispatchingLambda(new HashSet<>(Arrays.asList("bucket", "single")), holder, collected, 19);
        lambda.invoke("outside");
        assertNull(collected.items);
        lambda.invoke("bucket");
        assertEquals(expected, new HashSet<>(collected.items));
        lambda.invoke("single");
        assertEquals(11, collected.items.size());
        assertSame(single, collected.items.get(10));
    }

    @Test
    public void clippedDrawClipsAlignedItemWithMarginOrDrawsUnclipped() {
        RecordingCanvas nativeCanvas = new RecordingCanvas();
        DrawContextImpl context = new DrawContextImpl(new DensityValue(2.0F), LayoutDir.Ltr, new DrawCanvas(nativeCanvas), OffsetValue.pack(200.0F, 100.0F));
        NodeDrawScope drawScope = new NodeDrawScope(new CanvasScope(context));
        drawScope.currentNode = scope -> nativeCanvas.log.add("draw");
        PackedSize[] item = {new PackedSize(OffsetValue.pack(40.0F, 30.0F))};
        SizeSupplier size = () -> item[0];
        DispatchingLambda lambda = new DispatchingLambda(size, new PaddingSpec(10.0F, 0.0F), new HorizontalAligner(1.0F), 20);
        lambda.invoke(drawScope);
        // end-aligned at 160, clip 152..208 clamped to the canvas
        assertEquals(Arrays.asList("save", "clip 152.0,-15.0,200.0,15.0", "draw", "restore"), nativeCanvas.log);
        item[0] = new PackedSize(OffsetValue.pack(0.0F, 30.0F));
        nativeCanvas.log.clear();
        lambda.invoke(drawScope);
        assertEquals(Collections.singletonList("draw"), nativeCanvas.log);
    }

    @Test
    public void imageDeliveredOnlyForCurrentKeyWithoutResult() {
        ImageLoadState state = new ImageLoadState();
        state.requestKey = "k";
        List<Object> loaded = new ArrayList<>();
        Function1<Object, Object> onLoaded = loaded::add;
        DispatchingLambda lambda = new DispatchingLambda("k", state, onLoaded, 21);
        Drawable drawable = new ColorDrawable(Color.RED);
        lambda.invoke(drawable);
        assertSame(drawable, ((DrawableImage) loaded.get(0)).drawable);
        state.result = "done";
        lambda.invoke(drawable);
        state.result = null;
        state.requestKey = "newer";
        lambda.invoke(drawable);
        assertEquals(1, loaded.size());
    }

    @Test
    public void jsCallGoesToInstance() {
        List<Object> calls = new ArrayList<>();
        ReactInstance instance = (module, method, args) -> calls.addAll(Arrays.asList(module, method, args));
        NativeArray args = new NativeArray();
        new DispatchingLambda("RCTEventEmitter", "receiveEvent", args, 22).invoke(instance);
        assertEquals(Arrays.asList("RCTEventEmitter", "receiveEvent", args), calls);
    }

    @Test
    public void saveableRegistryRegistersKeyOnceAndUnregistersOnDispose() {
        StateRegistryHolder holder = new StateRegistryHolder();
        holder.savedStates.put("k", "saved");
        RegistryEntry entry = new RegistryEntry();
        DispatchingLambda lambda = new DispatchingLambda(holder, "k", entry, 23);
        DisposableScope scope = new DisposableScope() { };
        DisposeAction dispose = (DisposeAction) lambda.invoke(scope);
        assertSame(entry, holder.registries.get("k"));
        assertFalse(holder.savedStates.containsKey("k"));
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> lambda.invoke(scope));
        assertEquals("Key k was used multiple times ", e.getMessage());
        dispose.invoke();
        assertFalse(holder.registries.containsKey("k"));
    }

    @Test
    public void descriptionAlwaysSetStateTextOnlyWhenActive() {
        SemanticsReceiver receiver = new SemanticsReceiver();
        new DispatchingLambda("Volume", Status.Inactive, "muted", 24).invoke(receiver);
        assertEquals("Volume", receiver.values.get(SemanticsKeys.DESCRIPTION));
        assertFalse(receiver.values.containsKey(SemanticsKeys.STATE));
        new DispatchingLambda("Volume", Status.Active, "loud", 24).invoke(receiver);
        assertEquals("loud", receiver.values.get(SemanticsKeys.STATE));
    }

    @Test
    public void pointerResolveConsumesOnlyHandledInput() {
        Log2 log = new Log2();
        BooleanHolder handled = new BooleanHolder();
        ResolverHolder resolver = new ResolverHolder((changes, given) -> given == log && !changes.isEmpty());
        DispatchingLambda lambda = new DispatchingLambda(resolver, log, handled, 25);
        PointerInput ignored = new PointerInput(new ArrayList<>());
        lambda.invoke(ignored);
        assertFalse(ignored.consumed || handled.element);
        PointerInput input = new PointerInput(Collections.singletonList("down"));
        lambda.invoke(input);
        assertTrue(input.consumed && handled.element);
    }

    @Test
    public void timerAddTimeShiftsStartAndLaunchesEitherWay() {
        long[] now = {10_000L};
        TimerClock clock = () -> now[0];
        TimerState timer = new TimerState(clock, Dispatchers.getUnconfined());
        int[] resumed = {0};
        ContinuationHandler handler = () -> resumed[0]++;
        DispatchingLambda lambda = new DispatchingLambda(timer, new TimerDuration(5_000_000_000L), clock, handler);
        IllegalStateException notStarted = assertThrows(IllegalStateException.class, () -> lambda.invoke(Unit.INSTANCE));
        assertEquals("Start the timer with startTimer before calling addTime", notStarted.getMessage());
        timer.startTime.set(9_000L);
        lambda.invoke(Unit.INSTANCE);
        assertEquals(14_000L, (long) timer.startTime.get());
        now[0] = 30_000L;
        lambda.invoke(Unit.INSTANCE);
        assertEquals(14_000L, (long) timer.startTime.get());
        assertEquals(2, resumed[0]);
        timer.startTime.set(40_000L);
        assertThrows(IllegalArgumentException.class,
                () -> new DispatchingLambda(timer, new TimerDuration(0L), clock, handler).invoke(Unit.INSTANCE));
    }

    @Test
    public void layoutReportPassesNaNForMissingCoordinate() {
        List<Object> calls = new ArrayList<>();
        LayoutTarget target = new LayoutTarget((view, x, y) -> calls.addAll(Arrays.asList(view, x, y)));
        new DispatchingLambda(target, 1.5, (Double) null, 27).invoke("view");
        assertEquals(Arrays.asList("view", 1.5, Double.NaN), calls);
    }

    @Test
    public void sliderSnapClampsSnapsToNearestAndSkipsUnchanged() {
        SliderStateImpl slider = new SliderStateImpl(new FloatRange(-10.0F, 10.0F), 3, 0.0F);
        List<Object> changes = new ArrayList<>();
        int[] finished = {0};
        Function1<Object, Object> onValueChange = changes::add;
        VoidCallback onFinished = () -> finished[0]++;
        DispatchingLambda lambda = new DispatchingLambda(slider, onFinished, onValueChange, 28);
        assertEquals(false, lambda.invoke(-2.4F));
        assertEquals(0, finished[0]);
        assertEquals(true, lambda.invoke(2.5F));
        assertEquals(true, lambda.invoke(40.0F));
        assertEquals(Arrays.asList(5.0F, 10.0F), changes);
        assertEquals(2, finished[0]);
    }

    @Test
    public void sliderDragEndFinishesOnlyWhenDraggingStopped() {
        SliderStateImpl slider = new SliderStateImpl(new FloatRange(0.0F, 1.0F), 0, 0.25F);
        List<Object> dragged = new ArrayList<>();
        int[] finished = {0};
        StateHolder dragHandler = new StateHolder((Function1<Object, Object>) dragged::add);
        StateHolder finishHandler = new StateHolder((VoidCallback) () -> finished[0]++);
        DispatchingLambda lambda = new DispatchingLambda(slider, dragHandler, finishHandler, 29);
        slider.isDragging.value = true;
        lambda.invoke(null);
        assertEquals(Collections.singletonList(0.25F), dragged);
        assertEquals(0, finished[0]);
        slider.isDragging.value = false;
        lambda.invoke(null);
        assertEquals(1, finished[0]);
    }
}
