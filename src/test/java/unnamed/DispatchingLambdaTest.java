package unnamed;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.app.PendingIntent;
import android.app.RemoteAction;
import android.content.Context;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.ColorDrawable;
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
import java.util.*;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.maplibre.reactnative.components.sources.tilesources.vectorsource.a;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DispatchingLambdaTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object> log = new ArrayList<>();
    private final Function1<Object, Object> record = log::add;

    // A Function1 third argument would pick the overload that swaps field1 and field2.
    private static DispatchingLambda lambda(Object field0, Object field1, Object field2, int caseIndex) {
        return new DispatchingLambda(field0, field1, field2, caseIndex);
    }

    private static DrawingScope scope(DrawCanvas canvas) {
        return () -> new DrawContextImpl(null, LayoutDir.Ltr, canvas, 0L);
    }

    private DrawCanvas recordingCanvas(Canvas nativeCanvas) {
        return new DrawCanvas(nativeCanvas) {
            @Override
            public void save() {
                log.add("save");
            }

            @Override
            public void restore() {
                log.add("restore");
            }

            @Override
            public void clipRect(float left, float top, float right, float bottom, int clipOp) {
                log.add("clip " + left + "," + top + "," + right + "," + bottom);
            }

            @Override
            public void drawPath(Path path, HighlightPaint paint) {
                log.add(Integer.toHexString(paint.paint.getColor()));
            }
        };
    }

    @Test
    public void observerEffect() {
        var host = new ObserverHost() {
            @Override
            public void notifyObservers(Object event) {
                setChanged();
                super.notifyObservers(event);
            }
        };
        VoidCallback onDispose = () -> log.add("disposed");
        var dispose = (DisposeAction) lambda(host, record, onDispose, 0).invoke(new DisposableScope() { });
        host.notifyObservers("start");
        dispose.invoke();
        host.notifyObservers("stop");
        assertEquals(asList("start", "disposed"), log);
    }

    @Test
    public void actionCallbackMarshalsParameters() {
        var parameters = new ParameterMap();
        parameters.values.put(new ParameterKey("count"), 3);
        var builder = new ActionProtoBuilder();
        lambda("app.Refresh", new CallbackInfo(7), parameters, 1).invoke(builder);
        CallbackProto callback = ((ActionProto) builder.build()).callback;
        assertEquals("app.Refresh 7", callback.className + " " + callback.callbackId);
        byte[] bytes = callback.parameters.bytes;
        var parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        parcel.setDataPosition(0);
        assertEquals(3, Bundle.CREATOR.createFromParcel(parcel).getBundle("ActionCallbackBroadcastReceiver:parameters").getInt("count"));
    }

    @Test
    public void embeddedViewDrawsOnlyWhenVisible() {
        var holder = new WrappedViewHolder(context, new View(context)) {
            @Override
            public void draw(Canvas canvas) {
                log.add(isDrawing);
            }
        };
        var node = new TreeNode();
        node.owner = new OwnerView(context);
        var scope = scope(new DrawCanvas(new Canvas()));
        lambda(holder, node, holder, 2).invoke(scope);
        assertFalse(holder.isDrawing);
        holder.view.setVisibility(View.GONE);
        lambda(holder, node, holder, 2).invoke(scope);
        assertEquals(List.of(true), log);
    }

    @Test
    public void eventLaunch() {
        var payload = new EventPayload() { };
        var state = new StateHolder(null);
        var shared = new SharedState();
        lambda(new CoroutineScopeHolder(Dispatchers.getUnconfined()), state, shared, 3).invoke(payload);
        assertSame(payload, state.value);
        assertEquals(List.of(payload), shared.events.getReplayCache());
    }

    @Test
    public void clickSemantics() {
        var receiver = new SemanticsReceiver();
        var shared = new SharedState();
        lambda("Open", new CoroutineScopeHolder(Dispatchers.getUnconfined()), shared, 4).invoke(receiver);
        var click = (LabeledAction) receiver.values.get(SemanticsActions.click);
        assertEquals(asList("Open", true), asList(click.label, click.action.invoke()));
        assertEquals(List.of(Unit.INSTANCE), shared.events.getReplayCache());
    }

    @Test
    public void flingCancelsWhenScrollNotConsumed() {
        var halves = new ScrollLogic(delta -> delta / 2, false, false);
        var job = JobKt.Job(null);
        new DispatchingLambda(new DraggableState(true, halves), (ScrollSpec) null, new FlingHandler(job), new AnimatableHolder(halves))
                .invoke(10F);
        assertEquals("Scroll animation cancelled because scroll was not consumed (5.0 < 10.0)",
                job.getCancellationException().getMessage());
    }

    @Test
    public void textHighlightThenPreviewThenSelection() {
        var scope = scope(recordingCanvas(new Canvas(Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
                log.add("text");
            }
        }));
        var text = StaticLayout.Builder.obtain("hello world", 0, 11, new TextPaint(), 100).build();
        var field = new TextFieldModel(new LayoutHolder(new TextLayoutData(text, 16L)), 0xff0000ffL << 32);
        var value = new TextValue(2L << 32 | 4L);
        OffsetMapper identity = offset -> offset;
        field.highlightRange.value = new RangeValue(1L << 32 | 3L);
        lambda(field, value, identity, 6).invoke(scope);
        field.highlightRange.value = new RangeValue(0L);
        field.previewRange.value = new RangeValue(5L << 32 | 2L);
        lambda(field, value, identity, 6).invoke(scope);
        field.previewRange.value = new RangeValue(0L);
        lambda(field, value, identity, 6).invoke(scope);
        lambda(field, value, (OffsetMapper) offset -> 0, 6).invoke(scope);
        assertEquals(asList("ff0000ff", "text", "33000000", "text", "ff0000ff", "text", "text"), log);
    }

    @Test
    public void datePickStartsOrClosesRange() {
        Function2<Object, Object, Object> callback = (start, end) -> log.add(start + "-" + end);
        lambda(null, null, callback, 7).invoke(5L);
        lambda(1L, 3L, callback, 7).invoke(5L);
        lambda(4L, null, callback, 7).invoke(4L);
        lambda(4L, null, callback, 7).invoke(2L);
        assertEquals(asList("5-null", "5-null", "4-4", "2-null"), log);
    }

    @Test
    public void sliderDecayDrag() {
        var previous = new FloatHolder();
        previous.element = 1F;
        var velocity = new FloatHolder();
        var drag = new SliderDragState(7F);
        drag.forceAwaitingDragDelta.value = 4F;
        new DispatchingLambda(previous, delta -> delta / 2, velocity, (ContinuationCallback) null).invoke(drag);
        assertEquals(asList(4F, 7F, true), asList(previous.element, velocity.element, drag.cancelled));
    }

    @Test
    public void textContextMenuItemsPerKind() {
        var pending = PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        var call = new RemoteAction(Icon.createWithContentUri("content://icon"), "Call", "call", pending);
        var dialing = new TextClassification.Builder().setLabel("Dial").addAction(call).build();
        var menuState = new MenuState();
        var menu = new ActionMenu(asList(new TextActionItem("Copy", 0, record), new TextActionItem("Share", 42, null),
                new RemoteActionItem(dialing, -1, null), new RemoteActionItem(dialing, 0, null), new SpacerItem()));
        var builder = new ActionBuilder();
        lambda(menu, context, menuState, 9).invoke(builder);
        List<MenuElement> items = builder.elements;
        assertEquals(asList("Copy", null, 42, "Dial", "Call", MenuElement.SPACER), asList(items.get(0).label.invoke(), items.get(0).icon,
                items.get(1).icon.invoke(), items.get(2).label.invoke(), items.get(3).label.invoke(), items.get(4)));
        items.get(0).onClick.invoke();
        assertEquals(List.of(menuState), log);
    }

    @Test
    public void dragStartCollectsTargets() {
        var layoutNode = new TreeNode();
        var owner = new OwnerView(context);
        layoutNode.owner = owner;
        var accepting = new DragTargetNode(true, event -> new DropTarget() { }, layoutNode);
        var refusing = new DragTargetNode(true, event -> null, layoutNode);
        var started = new BooleanHolder();
        var visit = lambda(new DragStartEvent() { }, refusing, started, 10);
        assertEquals(TraversalResult.SkipSubtreeAndContinueTraversal, visit.invoke(new DragTargetNode(false, null, layoutNode)));
        visit.invoke(refusing);
        assertFalse(started.element);
        assertEquals(TraversalResult.ContinueTraversal, visit.invoke(accepting));
        assertEquals(Set.of(accepting), owner.getDragAndDropManager().targets);
        assertTrue(started.element);
        assertThrows(IllegalStateException.class, () -> visit.invoke(accepting));
    }

    @Test
    public void anchoredPlacement() {
        var anchors = new AnchorMap();
        anchors.positions.put("open", 40F);
        var layoutNode = new TreeNode();
        layoutNode.layoutDirection = LayoutDir.Rtl;
        var offset = new FloatCell(12.6F);
        var state = new AnchoredState(anchors, new StateCell("open"), offset);
        var placer = new Placer() {
            @Override
            public void place(PlaceableItem item, int x, int y, float zIndex) {
                log.add(placing + " " + x + "," + y);
            }
        };
        var horizontal = new AnchoredNode(state, "drawer", Axis.Horizontal, layoutNode);
        lambda(new MeasuringScopeImpl(true), horizontal, new PlaceableItem(), 11).invoke(placer);
        var vertical = new AnchoredNode(state, "sheet", Axis.Vertical, layoutNode);
        var place = lambda(new MeasuringScopeImpl(false), vertical, new PlaceableItem(), 11);
        place.invoke(placer);
        assertEquals(asList("true -40,0", "true 0,13"), log);
        assertFalse(placer.placing);
        offset.value = Float.NaN;
        assertThrows(AnchorException.class, () -> place.invoke(placer));
    }

    @Test
    public void dragStopVelocity() {
        var velocity = new VelocityEvent(OffsetValue.pack(3F, 4F));
        lambda(new FloatCallbackHolder(0, new FloatCallback(log::add)), new DragNode(true), Axis.Vertical, 12).invoke(velocity);
        assertEquals(List.of(-4F), log);
        var slider = new SliderStateImpl(new FloatRange(0F, 10F), 0, 5F);
        lambda(new FloatCallbackHolder(1, slider), new DragNode(false), Axis.Horizontal, 12).invoke(velocity);
        assertEquals(8F, slider.value.getAsFloat(), 0F);
    }

    @Test
    public void focusSemantics() {
        var receiver = new SemanticsReceiver();
        var node = new FocusNode(true);
        var state = new FocusState();
        var requester = new FocusRequester();
        new DispatchingLambda(true, "a", "b", "c", node, state, requester).invoke(receiver);
        assertEquals(6, receiver.values.get(SemanticsKeys.ROLE));
        assertEquals(true, ((LabeledAction) receiver.values.get(SemanticsActions.requestFocus)).action.invoke());
        assertEquals(asList(true, node), asList(state.isFocused, requester.focused));
    }

    @Test
    public void scrollDragCountsWhatTheOffsetMoved() {
        var target = new ScrollTargetImpl(10F);
        var lambda = lambda(new FloatHolder(), target, new FloatHolder(), 15);
        var drag = new SliderDragState(3F);
        drag.forceAwaitingDragDelta.value = 4F;
        lambda.invoke(drag);
        drag.forceAwaitingDragDelta.value = 1F;
        lambda.invoke(drag);
        assertEquals(asList(1F, false), asList(target.offset.current(), drag.cancelled));
        drag.forceAwaitingDragDelta.value = 20F;
        lambda.invoke(drag);
        assertTrue(drag.cancelled);
    }

    @Test
    public void focusSearchVisit() {
        var start = new FocusTarget();
        var root = new FocusTarget();
        var other = new FocusTarget();
        Function1<Object, Object> visitor = candidate -> candidate == other;
        var lambda = new DispatchingLambda(start, new FocusTree(root), visitor, 16);
        assertEquals(asList(false, true), asList(lambda.invoke(start), lambda.invoke(other)));
        assertEquals("Focus search landed at the root.", assertThrows(IllegalStateException.class, () -> lambda.invoke(root)).getMessage());
    }

    private static List<Object> drawState(NodeDrawScope scope, DrawContextImpl context) {
        return asList(scope.currentNode, context.getDensity(), context.getLayoutDirection(), context.getCanvas(), context.getSize(),
                context.graphicsLayer);
    }

    @Test
    public void nodeDrawRestoresEvenWhenBlockThrows() {
        var own = new DrawContextImpl(new DensityValue(1F), LayoutDir.Ltr, new DrawCanvas(new Canvas()), 5L);
        var drawScope = new NodeDrawScope(new CanvasScope(own));
        drawScope.currentNode = scope -> { };
        var before = drawState(drawScope, own);
        var caller = new DrawContextImpl(new DensityValue(3F), LayoutDir.Rtl, new DrawCanvas(new Canvas()), 9L);
        caller.graphicsLayer = new GraphicsLayerRef();
        DrawNode node = scope -> { };
        Function1<Object, Object> block = scope -> {
            log.addAll(drawState(drawScope, own));
            throw new IllegalStateException();
        };
        assertThrows(IllegalStateException.class, () -> new DispatchingLambda(drawScope, node, block, 17).invoke(new CanvasScope(caller)));
        assertEquals(asList(node, caller.getDensity(), LayoutDir.Rtl, caller.getCanvas(), 9L, caller.graphicsLayer), log);
        assertEquals(before, drawState(drawScope, own));
    }

    @Test
    public void vectorSourceQuery() {
        var promise = new Promise() {
            @Override
            public void resolve(Object value) {
                log.add(value);
            }

            @Override
            public void reject(String code, String message) {
            }
        };
        var filter = new NativeArray();
        var source = new a();
        lambda(promise, "roads", filter, 18).invoke(source);
        assertEquals(List.of(asList("roads", filter, source)), log);
    }

    @Test
    public void debugTraceCollectsEntriesAndBucketSlots() {
        var bucket = new HashBucket(15);
        for (int i = 0; i < 10; i++) {
            bucket.add(new DebugTraceEntry());
        }
        var single = new DebugTraceEntry();
        var holder = new SetHolder();
        holder.entries.put("bucket", bucket);
        holder.entries.put("single", single);
        holder.entries.put("outside", single);
        var collected = new ResultList();
        var lambda = lambda(Set.of("bucket", "single"), holder, collected, 19);
        lambda.invoke("outside");
        assertNull(collected.items);
        lambda.invoke("bucket");
        var expected = new HashSet<>(asList(bucket.elements));
        expected.remove(null);
        assertEquals(expected, new HashSet<>(collected.items));
        lambda.invoke("single");
        assertEquals(asList(11, single), asList(collected.items.size(), collected.items.get(10)));
    }

    @Test
    public void clippedDrawWithMarginOrUnclipped() {
        var size = OffsetValue.pack(200F, 100F);
        var drawScope = new NodeDrawScope(new CanvasScope(new DrawContextImpl(new DensityValue(2F), LayoutDir.Ltr,
                recordingCanvas(new Canvas()), size)));
        drawScope.currentNode = scope -> log.add("draw");
        float[] width = {40F};
        SizeSupplier item = () -> new PackedSize(OffsetValue.pack(width[0], 30F));
        var lambda = lambda(item, new PaddingSpec(10F, 0F), new HorizontalAligner(1F), 20);
        lambda.invoke(drawScope);
        width[0] = 0F;
        lambda.invoke(drawScope);
        assertEquals(asList("save", "clip 152.0,-15.0,200.0,15.0", "draw", "restore", "draw"), log);
    }

    @Test
    public void imageDeliveredOnlyForCurrentKey() {
        var state = new ImageLoadState();
        state.requestKey = "k";
        var lambda = new DispatchingLambda("k", state, record, 21);
        var drawable = new ColorDrawable(Color.RED);
        lambda.invoke(drawable);
        state.result = "done";
        lambda.invoke(drawable);
        state.result = null;
        state.requestKey = "newer";
        lambda.invoke(drawable);
        assertEquals(1, log.size());
        assertSame(drawable, ((DrawableImage) log.get(0)).drawable);
    }

    @Test
    public void jsCall() {
        ReactInstance instance = (module, method, args) -> log.addAll(asList(module, method, args));
        var args = new NativeArray();
        lambda("RCTEventEmitter", "receiveEvent", args, 22).invoke(instance);
        assertEquals(asList("RCTEventEmitter", "receiveEvent", args), log);
    }

    @Test
    public void saveableRegistryKeyOnceUntilDisposed() {
        var holder = new StateRegistryHolder();
        holder.savedStates.put("k", "saved");
        var entry = new RegistryEntry();
        var lambda = lambda(holder, "k", entry, 23);
        var scope = new DisposableScope() { };
        var dispose = (DisposeAction) lambda.invoke(scope);
        assertSame(entry, holder.registries.get("k"));
        assertFalse(holder.savedStates.containsKey("k"));
        assertEquals("Key k was used multiple times ", assertThrows(IllegalStateException.class, () -> lambda.invoke(scope)).getMessage());
        dispose.invoke();
        assertFalse(holder.registries.containsKey("k"));
    }

    @Test
    public void descriptionSemantics() {
        var receiver = new SemanticsReceiver();
        lambda("Volume", Status.Inactive, "muted", 24).invoke(receiver);
        assertEquals("Volume", receiver.values.get(SemanticsKeys.DESCRIPTION));
        assertFalse(receiver.values.containsKey(SemanticsKeys.STATE));
        lambda("Volume", Status.Active, "loud", 24).invoke(receiver);
        assertEquals("loud", receiver.values.get(SemanticsKeys.STATE));
    }

    @Test
    public void pointerResolveConsumesHandledInput() {
        var logger = new Log2();
        var handled = new BooleanHolder();
        var resolver = new ResolverHolder((changes, given) -> given == logger && !changes.isEmpty());
        var ignored = new PointerInput(new ArrayList<>());
        lambda(resolver, logger, handled, 25).invoke(ignored);
        assertFalse(ignored.consumed || handled.element);
        var input = new PointerInput(List.of("down"));
        lambda(resolver, logger, handled, 25).invoke(input);
        assertTrue(input.consumed && handled.element);
    }

    @Test
    public void timerAddTime() {
        long[] now = {10_000L};
        TimerClock clock = () -> now[0];
        var timer = new TimerState(clock, Dispatchers.getUnconfined());
        ContinuationHandler handler = () -> log.add("resumed");
        var lambda = new DispatchingLambda(timer, new TimerDuration(5_000_000_000L), clock, handler);
        assertEquals("Start the timer with startTimer before calling addTime",
                assertThrows(IllegalStateException.class, () -> lambda.invoke(Unit.INSTANCE)).getMessage());
        timer.startTime.set(9_000L);
        lambda.invoke(Unit.INSTANCE);
        now[0] = 30_000L;
        lambda.invoke(Unit.INSTANCE);
        assertEquals(asList(14_000L, 2), asList(timer.startTime.get(), log.size()));
        timer.startTime.set(40_000L);
        assertThrows(IllegalArgumentException.class,
                () -> new DispatchingLambda(timer, new TimerDuration(0L), clock, handler).invoke(Unit.INSTANCE));
    }

    @Test
    public void layoutReportNaNForMissingCoordinate() {
        var target = new LayoutTarget((view, x, y) -> log.addAll(asList(view, x, y)));
        lambda(target, 1.5, null, 27).invoke("view");
        assertEquals(asList("view", 1.5, Double.NaN), log);
    }

    @Test
    public void sliderSnap() {
        var slider = new SliderStateImpl(new FloatRange(-10F, 10F), 3, 0F);
        VoidCallback onFinished = () -> log.add("finished");
        var lambda = new DispatchingLambda(slider, onFinished, record, 28);
        assertEquals(asList(false, true, true), asList(lambda.invoke(-2.4F), lambda.invoke(2.5F), lambda.invoke(40F)));
        assertEquals(asList(5F, "finished", 10F, "finished"), log);
    }

    @Test
    public void sliderDragEndFinishesOnlyWhenStopped() {
        var slider = new SliderStateImpl(new FloatRange(0F, 1F), 0, 0.25F);
        var finishHandler = new StateHolder((VoidCallback) () -> log.add("finished"));
        var lambda = lambda(slider, new StateHolder(record), finishHandler, 29);
        slider.isDragging.value = true;
        lambda.invoke(null);
        slider.isDragging.value = false;
        lambda.invoke(null);
        assertEquals(asList(0.25F, 0.25F, "finished"), log);
    }
}
