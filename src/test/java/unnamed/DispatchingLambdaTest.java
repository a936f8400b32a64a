package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.app.RemoteAction;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.os.Parcel;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.view.textclassifier.TextClassification;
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
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.maplibre.reactnative.components.sources.tilesources.vectorsource.a;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DispatchingLambdaTest {
    private static DispatchingLambda lambda(Object field0, Object field1, Object field2, int caseIndex) {
        return new DispatchingLambda(field0, field1, field2, caseIndex);
    }

    @Test
    public void observerEffectForwardsEventsUntilDisposed() {
        ObserverHost host = new ObserverHost() {
            @Override
            public void notifyObservers(Object event) {
                setChanged();
                super.notifyObservers(event);
            }
        };
        List<Object> events = new ArrayList<>();
        int[] disposed = {0};
        Function1<Object, Object> onEvent = events::add;
        VoidCallback onDispose = () -> disposed[0]++;
        DisposeAction dispose = (DisposeAction) lambda(host, onEvent, onDispose, 0).invoke(new DisposableScope() { });
        host.notifyObservers("ON_START");
        dispose.invoke();
        host.notifyObservers("ON_STOP");
        assertEquals(Collections.singletonList("ON_START"), events);
        assertEquals(1, disposed[0]);
    }

    @Test
    public void actionCallbackCarriesMarshalledParameters() {
        ParameterMap parameters = new ParameterMap();
        parameters.values.put(new ParameterKey("count"), 3);
        ActionProtoBuilder builder = new ActionProtoBuilder();
        lambda("app.Refresh", new CallbackInfo(7), parameters, 1).invoke(builder);
        CallbackProto callback = ((ActionProto) builder.build()).callback;
        assertEquals("app.Refresh", callback.className);
        assertEquals(7, callback.callbackId);
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(callback.parameters.bytes, 0, callback.parameters.bytes.length);
        parcel.setDataPosition(0);
        Bundle bundle = Bundle.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(3, bundle.getBundle("ActionCallbackBroadcastReceiver:parameters").getInt("count"));
    }

    @Test
    public void embeddedViewDrawsOnlyWhenVisibleAndFlagsTheDraw() {
        Context context = RuntimeEnvironment.getApplication();
        List<Boolean> draws = new ArrayList<>();
        View child = new View(context) {
            @Override
            public void draw(Canvas canvas) {
                draws.add(((ViewHolderBase) getParent()).isDrawing);
            }
        };
        WrappedViewHolder holder = new WrappedViewHolder(context, child);
        int exactly = View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY);
        holder.measure(exactly, exactly);
        holder.layout(0, 0, 10, 10);
        TreeNode node = new TreeNode();
        node.owner = new OwnerView(context);
        DrawCanvas canvas = new DrawCanvas(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        DrawingScope scope = () -> new DrawContextImpl(null, LayoutDir.Ltr, canvas, 0L);
        DispatchingLambda draw = lambda(holder, node, holder, 2);
        draw.invoke(scope);
        assertEquals(Collections.singletonList(true), draws);
        assertFalse(holder.isDrawing);
        child.setVisibility(View.GONE);
        draw.invoke(scope);
        assertEquals(1, draws.size());
    }

    @Test
    public void clickSemanticsLaunchesEmission() {
        SemanticsReceiver receiver = new SemanticsReceiver();
        SharedState shared = new SharedState();
        lambda("Open", new CoroutineScopeHolder(Dispatchers.getUnconfined()), shared, 4).invoke(receiver);
        LabeledAction click = (LabeledAction) receiver.values.get(SemanticsActions.click);
        assertEquals("Open", click.label);
        assertEquals(true, click.action.invoke());
        assertEquals(Collections.singletonList(Unit.INSTANCE), shared.events.getReplayCache());
    }

    @Test
    public void flingStepCancelsWhenScrollNotConsumed() {
        ScrollLogic halves = new ScrollLogic(delta -> delta / 2, false, false);
        Job job = JobKt.Job(null);
        new DispatchingLambda(new DraggableState(true, halves), (ScrollSpec) null, new FlingHandler(job), new AnimatableHolder(halves)).invoke(10.0F);
        assertTrue(job.isCancelled());
        assertEquals("Scroll animation cancelled because scroll was not consumed (5.0 < 10.0)", job.getCancellationException().getMessage());
    }

    @Test
    public void textHighlightPrefersHighlightThenPreviewThenSelection() {
        List<String> drawn = new ArrayList<>();
        Canvas nativeCanvas = new Canvas(Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
                drawn.add("text");
            }
        };
        DrawCanvas canvas = new DrawCanvas(nativeCanvas) {
            @Override
            public void drawPath(Path path, HighlightPaint paint) {
                drawn.add(Integer.toHexString(paint.paint.getColor()));
            }
        };
        StaticLayout text = StaticLayout.Builder.obtain("hello world", 0, 11, new TextPaint(), 100).build();
        TextFieldModel field = new TextFieldModel(new LayoutHolder(new TextLayoutData(text, 16L)), 0xff0000ffL << 32);
        OffsetMapper identity = offset -> offset;
        DrawingScope scope = () -> new DrawContextImpl(null, LayoutDir.Ltr, canvas, 0L);
        TextValue value = new TextValue(2L << 32 | 4L);
        field.highlightRange.value = new RangeValue(1L << 32 | 3L);
        lambda(field, value, identity, 6).invoke(scope);
        field.highlightRange.value = new RangeValue(0L);
        field.previewRange.value = new RangeValue(5L << 32 | 2L);
        lambda(field, value, identity, 6).invoke(scope);
        field.previewRange.value = new RangeValue(0L);
        lambda(field, value, identity, 6).invoke(scope);
        lambda(field, value, (OffsetMapper) offset -> 0, 6).invoke(scope);
        assertEquals(Arrays.asList("ff0000ff", "text", "33000000", "text", "ff0000ff", "text", "text"), drawn);
    }

    @Test
    public void datePickStartsOrClosesRange() {
        List<Object> picks = new ArrayList<>();
        Function2<Object, Object, Object> callback = (start, end) -> picks.add(start + "-" + end);
        lambda(null, null, callback, 7).invoke(5L);
        lambda(1L, 3L, callback, 7).invoke(5L);
        lambda(4L, null, callback, 7).invoke(4L);
        lambda(4L, null, callback, 7).invoke(2L);
        assertEquals(Arrays.asList("5-null", "5-null", "4-4", "2-null"), picks);
    }

    @Test
    public void sliderDecayDragConsumesStepAndCancelsPastHalf() {
        FloatHolder previous = new FloatHolder();
        previous.element = 1.0F;
        FloatHolder velocity = new FloatHolder();
        SliderDragState drag = new SliderDragState(7.0F);
        drag.forceAwaitingDragDelta.value = 4.0F;
        new DispatchingLambda(previous, delta -> delta / 2, velocity, (ContinuationCallback) null).invoke(drag);
        assertEquals(4.0F, previous.element, 0.0F);
        assertEquals(7.0F, velocity.element, 0.0F);
        assertTrue(drag.cancelled);
    }

    @Test
    public void textContextMenuBuildsItemsPerKind() {
        Context context = RuntimeEnvironment.getApplication();
        Intent dial = new Intent(Intent.ACTION_DIAL).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pending = PendingIntent.getActivity(context, 0, dial, PendingIntent.FLAG_IMMUTABLE);
        RemoteAction call = new RemoteAction(Icon.createWithBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)), "Call", "call", pending);
        TextClassification classification = new TextClassification.Builder().setText("555").setLabel("Dial").setIntent(dial).addAction(call).build();
        List<Object> clicked = new ArrayList<>();
        MenuState menuState = new MenuState();
        ActionMenu menu = new ActionMenu(Arrays.asList(new TextActionItem("Copy", 0, clicked::add), new TextActionItem("Share", 42, clicked::add),
                new RemoteActionItem(classification, -1, new ColorDrawable()), new RemoteActionItem(classification, 0, null), new SpacerItem()));
        ActionBuilder builder = new ActionBuilder();
        lambda(menu, context, menuState, 9).invoke(builder);
        List<MenuElement> elements = builder.elements;
        assertEquals(Arrays.asList("Copy", "Dial", "Call"), Arrays.asList(elements.get(0).label.invoke(), elements.get(2).label.invoke(), elements.get(3).label.invoke()));
        assertNull(elements.get(0).icon);
        assertEquals(42, elements.get(1).icon.invoke());
        assertTrue(elements.get(2).icon.invoke() instanceof ColorDrawable);
        elements.get(0).onClick.invoke();
        elements.get(2).onClick.invoke();
        assertEquals(Collections.singletonList(menuState), clicked);
        assertEquals(Intent.ACTION_DIAL, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        assertSame(MenuElement.SPACER, elements.get(4));
    }

    @Test
    public void dragStartCollectsTargetsAndRejectsLeftovers() {
        TreeNode layoutNode = new TreeNode();
        OwnerView owner = new OwnerView(RuntimeEnvironment.getApplication());
        layoutNode.owner = owner;
        DropTarget target = new DropTarget() { };
        DragTargetNode accepting = new DragTargetNode(true, event -> target, layoutNode);
        DragTargetNode refusing = new DragTargetNode(true, event -> null, layoutNode);
        BooleanHolder started = new BooleanHolder();
        DispatchingLambda visit = lambda(new DragStartEvent() { }, refusing, started, 10);
        assertEquals(TraversalResult.SkipSubtreeAndContinueTraversal, visit.invoke(new DragTargetNode(false, null, layoutNode)));
        assertEquals(TraversalResult.ContinueTraversal, visit.invoke(refusing));
        assertFalse(started.element);
        assertEquals(TraversalResult.ContinueTraversal, visit.invoke(accepting));
        assertSame(target, accepting.selfAsDragAndDropTarget);
        assertEquals(Collections.singleton(accepting), owner.getDragAndDropManager().targets);
        assertTrue(started.element);
        assertThrows(IllegalStateException.class, () -> visit.invoke(accepting));
    }

    @Test
    public void anchoredPlacementUsesAnchorOrOffsetAndMirrorsRtl() {
        AnchorMap anchors = new AnchorMap();
        anchors.positions.put("open", 40.0F);
        TreeNode layoutNode = new TreeNode();
        layoutNode.layoutDirection = LayoutDir.Rtl;
        FloatCell offset = new FloatCell(12.6F);
        AnchoredNode node = new AnchoredNode(new AnchoredState(anchors, new StateCell("open"), offset), "drawer", Axis.Horizontal, layoutNode);
        List<String> placed = new ArrayList<>();
        Placer placer = new Placer() {
            @Override
            public void place(PlaceableItem item, int x, int y, float zIndex) {
                placed.add(placing + " " + x + "," + y);
            }
        };
        lambda(new MeasuringScopeImpl(true), node, new PlaceableItem(), 11).invoke(placer);
        AnchoredNode vertical = new AnchoredNode(node.state, "sheet", Axis.Vertical, layoutNode);
        lambda(new MeasuringScopeImpl(false), vertical, new PlaceableItem(), 11).invoke(placer);
        assertEquals(Arrays.asList("true -40,0", "true 0,13"), placed);
        assertFalse(placer.placing);
        offset.value = Float.NaN;
        assertThrows(AnchorException.class, () -> lambda(new MeasuringScopeImpl(false), vertical, new PlaceableItem(), 11).invoke(placer));
    }

    @Test
    public void dragStopVelocityPicksAxisHalfByKind() {
        List<Object> deltas = new ArrayList<>();
        FloatCallbackHolder callback = new FloatCallbackHolder(0, new FloatCallback(deltas::add));
        VelocityEvent velocity = new VelocityEvent(OffsetValue.pack(3.0F, 4.0F));
        lambda(callback, new DragNode(true), Axis.Vertical, 12).invoke(velocity);
        assertEquals(Collections.singletonList(-4.0F), deltas);
        SliderStateImpl slider = new SliderStateImpl(new FloatRange(0.0F, 10.0F), 0, 5.0F);
        lambda(new FloatCallbackHolder(1, slider), new DragNode(false), Axis.Horizontal, 12).invoke(velocity);
        assertEquals(8.0F, slider.value.getAsFloat(), 0.0F);
    }

    @Test
    public void focusSemanticsSetsRoleAndFocusAction() {
        SemanticsReceiver receiver = new SemanticsReceiver();
        FocusNode node = new FocusNode(true);
        FocusState state = new FocusState();
        FocusRequester requester = new FocusRequester();
        new DispatchingLambda(true, "a", "b", "c", node, state, requester).invoke(receiver);
        assertEquals(6, receiver.values.get(SemanticsKeys.ROLE));
        LabeledAction action = (LabeledAction) receiver.values.get(SemanticsActions.requestFocus);
        assertEquals(true, action.action.invoke());
        assertTrue(state.isFocused);
        assertSame(node, requester.focused);
    }

    @Test
    public void eventLaunchStoresAndEmitsPayload() {
        EventPayload payload = new EventPayload() { };
        StateHolder state = new StateHolder(null);
        SharedState shared = new SharedState();
        lambda(new CoroutineScopeHolder(Dispatchers.getUnconfined()), state, shared, 3).invoke(payload);
        assertSame(payload, state.value);
        assertEquals(Collections.singletonList(payload), shared.events.getReplayCache());
    }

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
