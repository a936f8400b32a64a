/*
 * Robolectric tests for DispatchingLambda. Most tests build one through lambda(), passing three
 * captured values and a case index; others use constructors with other argument lists. Each test
 * feeds purpose-made fakes and checks the effects, mostly through the shared log list. The cases
 * span observer disposal, widget action callbacks, view, text-highlight and clipped drawing,
 * semantics, drag, fling, slider and scroll steps, focus search, native calls and state
 * registries. Helpers supply a draw scope over a given canvas and a canvas that records what is
 * drawn.
 */
package unnamed;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.graphics.drawable.*;
import android.os.*;
import android.text.*;
import android.view.*;
import android.view.textclassifier.TextClassification;
import com.facebook.react.bridge.*;
import com.facebook.react.runtime.ReactInstance;
import java.util.*;
import kotlin.Unit;
import kotlin.jvm.functions.*;
import kotlinx.coroutines.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.maplibre.reactnative.components.sources.tilesources.vectorsource.MLRNVectorSource;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class DispatchingLambdaTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Most tests assert on this list; record appends any value and can be captured wherever a
     * Function1 callback is taken.
     */
    private final List<Object> log = new ArrayList<>();
    private final Function1<Object, Object> record = log::add;
    /**
     * Semantics cases write into its values map, which the tests read back by key.
     */
    private final SemanticsReceiver receiver = new SemanticsReceiver();

    private static DispatchingLambda lambda(Object field0, Object field1, Object field2, int caseIndex) {
        return new DispatchingLambda(field0, field1, field2, caseIndex);
    }

    /**
     * Each call builds a fresh DrawContextImpl over the canvas with null density, left-to-right
     * direction and size 0.
     */
    private static DrawingScope scope(Canvas canvas) {
        return () -> new DrawContextImpl(null, LayoutDir.Ltr, new DrawCanvas(canvas), 0L);
    }

    /**
     * A canvas over a 100 by 40 bitmap that draws nothing for paths or text, only logging them.
     * Paths log the paint color in hex, text logs as text, and clipRect logs its four bounds while
     * reporting success.
     */
    private Canvas recordingCanvas() {
        return new Canvas(Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888)) {
            public void drawPath(Path path, Paint paint) {
                log.add(Integer.toHexString(paint.getColor()));
            }

            public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
                log.add("text");
            }

            public boolean clipRect(float left, float top, float right, float bottom) {
                log.add(asList(left, top, right, bottom));
                return true;
            }
        };
    }

    @Test
    public void observerEffect() {
        // The override calls setChanged before each notify, so every event counts as a change.
        var host = new ObserverHost() {
            public void notifyObservers(Object event) {
                setChanged();
                super.notifyObservers(event);
            }
        };
        // Invoking case 0 subscribes record to the host and returns a DisposeAction. Disposing
        // runs the third value, which logs disposed, and unsubscribes, so stop never reaches the
        // log.
        var dispose = (DisposeAction) lambda(host, record, (VoidCallback) () -> log.add("disposed"), 0).invoke(new DisposableScope() { });
        host.notifyObservers("start");
        dispose.invoke();
        host.notifyObservers("stop");
        assertEquals(asList("start", "disposed"), log);
    }

    @Test
    public void actionCallback() {
        var parameters = new ParameterMap();
        parameters.values.put(new ParameterKey("count"), 3);
        var builder = new ActionProtoBuilder();
        // Case 1 writes an action callback into the builder from the class name, the CallbackInfo
        // id and the parameter map.
        lambda("app.Refresh", new CallbackInfo(7), parameters, 1).invoke(builder);
        var callback = ((ActionProto) builder.build()).callback;
        assertEquals("app.Refresh 7", callback.className + " " + callback.callbackId);
        // The parameters travel as marshalled Parcel bytes. Unmarshalling and rewinding to
        // position 0 rebuilds a Bundle whose nested bundle under the receiver key carries count 3.
        var bytes = callback.parameters.bytes;
        var parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        parcel.setDataPosition(0);
        assertEquals(3, Bundle.CREATOR.createFromParcel(parcel).getBundle("ActionCallbackBroadcastReceiver:parameters").getInt("count"));
    }

    @Test
    public void embeddedViewDraw() {
        // The overridden draw logs isDrawing, showing the flag's value during the draw.
        var holder = new WrappedViewHolder(context, new View(context)) {
            public void draw(Canvas canvas) {
                log.add(isDrawing);
            }
        };
        var node = new TreeNode();
        node.owner = new OwnerView(context);
        var draw = lambda(holder, node, holder, 2);
        // Case 2 draws the holder with isDrawing raised only for the call, so it reads false
        // afterwards.
        draw.invoke(scope(new Canvas()));
        assertFalse(holder.isDrawing);
        // Once the view is GONE, case 2 skips drawing, and the log keeps a single true.
        holder.view.setVisibility(View.GONE);
        draw.invoke(scope(new Canvas()));
        assertEquals(List.of(true), log);
    }

    @Test
    public void eventLaunch() {
        var payload = new EventPayload() { };
        var state = new StateHolder(null);
        var shared = new SharedState();
        // The unconfined dispatcher runs the launched work before invoke returns. Case 3 has
        // therefore already set state.value to the payload and emitted it to shared events, read
        // back through the replay cache.
        lambda(new CoroutineScopeHolder(Dispatchers.getUnconfined()), state, shared, 3).invoke(payload);
        assertSame(payload, state.value);
        assertEquals(List.of(payload), shared.events.getReplayCache());
    }

    @Test
    public void clickSemantics() {
        var shared = new SharedState();
        // Case 4 registers a click action labelled Open. Running it returns true and emits Unit to
        // shared events.
        lambda("Open", new CoroutineScopeHolder(Dispatchers.getUnconfined()), shared, 4).invoke(receiver);
        var click = (LabeledAction) receiver.values.get(SemanticsActions.click);
        assertEquals(asList("Open", true), asList(click.label, click.action.invoke()));
        assertEquals(List.of(Unit.INSTANCE), shared.events.getReplayCache());
    }

    @Test
    public void flingStep() {
        // This logic consumes half of each delta, so a step of 10 consumes only 5.
        var halves = new ScrollLogic(delta -> delta / 2, false, false);
        var job = JobKt.Job(null);
        // When less is consumed than requested, the step cancels the fling job with a message
        // giving both values, here 5.0 and 10.0.
        new DispatchingLambda(new DraggableState(true, halves), (ScrollSpec) null, new FlingHandler(job), new AnimatableHolder(halves))
                .invoke(10F);
        assertEquals("Scroll animation cancelled because scroll was not consumed (5.0 < 10.0)",
                job.getCancellationException().getMessage());
    }

    @Test
    public void textHighlightDraw() {
        var scope = scope(recordingCanvas());
        var text = StaticLayout.Builder.obtain("hello", 0, 5, new TextPaint(), 100).build();
        // The layout wraps a five-character StaticLayout. The packed long keeps in its upper 32
        // bits the color that the log later shows as ff0000ff.
        var field = new TextFieldModel(new LayoutHolder(new TextLayoutData(text, 16L)), 0xff0000ffL << 32);
        // Packs 2 in the upper 32 bits and 4 in the lower.
        var value = new TextValue(2L << 32 | 4L);
        var draw = lambda(field, value, (OffsetMapper) offset -> offset, 6);
        field.highlightRange.value = new RangeValue(1L << 32 | 3L);
        // A highlight range draws one path in the field's color and then the text; no second path
        // shows up.
        draw.invoke(scope);
        field.highlightRange.value = new RangeValue(0L);
        field.previewRange.value = new RangeValue(5L << 32 | 2L);
        // A preview range draws even with its ends reversed (5 then 2), in another color logged as
        // 33000000.
        draw.invoke(scope);
        field.previewRange.value = new RangeValue(0L);
        // With neither range set, the 2-to-4 value draws in the field's color.
        draw.invoke(scope);
        // Mapping every offset to 0 collapses the range, so only text is drawn.
        lambda(field, value, (OffsetMapper) offset -> 0, 6).invoke(scope);
        assertEquals(asList("ff0000ff", "text", "33000000", "text", "ff0000ff", "text", "text"), log);
    }

    @Test
    public void datePick() {
        Function2<Object, Object, Object> callback = (start, end) -> log.add(start + "-" + end);
        // Case 7 reads the first two values as the current start and end. With no start, or with
        // both set, the picked value begins a new range with a null end.
        lambda(null, null, callback, 7).invoke(5L);
        lambda(1L, 3L, callback, 7).invoke(5L);
        // With only start 4 set, picking 4 closes the range as 4-4, while picking 2, before the
        // start, begins again at 2.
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
        // One step stores the awaited value 4 as previous, copies the drag state's 7 into velocity
        // and cancels the drag.
        new DispatchingLambda(previous, delta -> delta / 2, velocity, (ContinuationCallback) null).invoke(drag);
        assertEquals(asList(4F, 7F, true), asList(previous.element, velocity.element, drag.cancelled));
    }

    @Test
    public void textContextMenu() {
        var pending = PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        var call = new RemoteAction(Icon.createWithContentUri("icon"), "Call", "call", pending);
        var dialing = new TextClassification.Builder().setLabel("Dial").addAction(call).build();
        // Remote items use index -1 for the classification itself, labelled Dial, and 0 for its
        // first action, labelled Call. A text item with icon 0 gets no icon, while 42 yields an
        // icon provider returning 42.
        var menu = new ActionMenu(asList(new TextActionItem("Copy", 0, null), new TextActionItem("Share", 42, null),
                new RemoteActionItem(dialing, -1, null), new RemoteActionItem(dialing, 0, null), new SpacerItem()));
        var builder = new ActionBuilder();
        // Case 9 turns each menu item into a builder element in order; the spacer becomes
        // MenuElement.SPACER.
        lambda(menu, context, new MenuState(), 9).invoke(builder);
        var items = builder.elements;
        assertEquals(asList("Copy", null, 42, "Dial", "Call", MenuElement.SPACER), asList(items.get(0).label.invoke(), items.get(0).icon,
                items.get(1).icon.invoke(), items.get(2).label.invoke(), items.get(3).label.invoke(), items.get(4)));
    }

    @Test
    public void dragStart() {
        var node = new TreeNode();
        node.owner = new OwnerView(context);
        var accepting = new DragTargetNode(true, event -> new DropTarget() { }, node);
        var refusing = new DragTargetNode(true, event -> null, node);
        var started = new BooleanHolder();
        var visit = lambda(new DragStartEvent() { }, refusing, started, 10);
        // A node built with false is skipped together with its subtree.
        assertEquals(TraversalResult.SkipSubtreeAndContinueTraversal, visit.invoke(new DragTargetNode(false, null, node)));
        // A node whose factory returns null leaves started false.
        visit.invoke(refusing);
        assertFalse(started.element);
        // An accepting node continues traversal, joins the owner's drag-and-drop targets and sets
        // started.
        assertEquals(TraversalResult.ContinueTraversal, visit.invoke(accepting));
        assertEquals(Set.of(accepting), ((OwnerView) node.owner).getDragAndDropManager().targets);
        assertTrue(started.element);
        // Visiting the same accepting node again throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> visit.invoke(accepting));
    }

    @Test
    public void anchoredPlacement() {
        var anchors = new AnchorMap();
        anchors.positions.put("open", 40F);
        var node = new TreeNode();
        node.layoutDirection = LayoutDir.Rtl;
        var offset = new FloatCell(12.6F);
        var state = new AnchoredState(anchors, new StateCell("open"), offset);
        var placer = new Placer() {
            public void place(PlaceableItem item, int x, int y, float zIndex) {
                log.add(placing + " " + x + "," + y);
            }
        };
        // With the scope flag true, placement uses the anchor of the current value open, 40. On
        // the horizontal axis in right-to-left layout, that becomes x = -40.
        lambda(new MeasuringScopeImpl(true), new AnchoredNode(state, "drawer", Axis.Horizontal, node), new PlaceableItem(), 11)
                .invoke(placer);
        // With the flag false, the live offset 12.6 is used instead and becomes y = 13 on the
        // vertical axis.
        var place = lambda(new MeasuringScopeImpl(false), new AnchoredNode(state, "sheet", Axis.Vertical, node), new PlaceableItem(), 11);
        place.invoke(placer);
        assertEquals(asList("true -40,0", "true 0,13"), log);
        // The log shows placing true inside each place call, and it is false again afterwards.
        assertFalse(placer.placing);
        // A NaN offset cannot be placed and raises AnchorException.
        offset.value = Float.NaN;
        assertThrows(AnchorException.class, () -> place.invoke(placer));
    }

    @Test
    public void dragStopVelocity() {
        var velocity = new VelocityEvent(OffsetValue.pack(3F, 4F));
        // Case 12 takes the velocity component on the drag axis, here y = 4. The true DragNode
        // flag flips its sign, so the callback gets -4.
        lambda(new FloatCallbackHolder(0, new FloatCallback(log::add)), new DragNode(true), Axis.Vertical, 12).invoke(velocity);
        assertEquals(List.of(-4F), log);
        var slider = new SliderStateImpl(new FloatRange(0F, 10F), 0, 5F);
        // Holder kind 1 sends the horizontal component 3 to the slider instead, moving its value
        // from 5 to 8 within 0 to 10.
        lambda(new FloatCallbackHolder(1, slider), new DragNode(false), Axis.Horizontal, 12).invoke(velocity);
        assertEquals(8F, slider.value.getAsFloat(), 0F);
    }

    @Test
    public void focusSemantics() {
        var node = new FocusNode(true);
        var state = new FocusState();
        var requester = new FocusRequester();
        // The seven-value constructor sets role 6 and a requestFocus action. After that action
        // runs and returns true, the state reads focused and the requester holds the node.
        new DispatchingLambda(true, "a", "b", "c", node, state, requester).invoke(receiver);
        assertEquals(6, receiver.values.get(SemanticsKeys.ROLE));
        assertEquals(true, ((LabeledAction) receiver.values.get(SemanticsActions.requestFocus)).action.invoke());
        assertEquals(asList(true, node), asList(state.isFocused, requester.focused));
    }

    @Test
    public void scrollDrag() {
        var target = new ScrollTargetImpl(10F);
        var previous = new FloatHolder();
        previous.element = 1F;
        var lambda = lambda(previous, target, new FloatHolder(), 15);
        var drag = new SliderDragState(3F);
        drag.forceAwaitingDragDelta.value = 4F;
        // Deltas are taken against previous: 4 minus 1 moves the target by 3. Then 20 minus 4 asks
        // for 16, but the target stops at its limit 10 and the drag is cancelled. Finally 15 minus
        // 20 moves it back 5, to 5.
        lambda.invoke(drag);
        assertEquals(asList(3F, false), asList(target.offset.current(), drag.cancelled));
        drag.forceAwaitingDragDelta.value = 20F;
        lambda.invoke(drag);
        assertTrue(drag.cancelled);
        var back = new SliderDragState(3F);
        back.forceAwaitingDragDelta.value = 15F;
        lambda.invoke(back);
        assertEquals(asList(5F, false), asList(target.offset.current(), back.cancelled));
    }

    @Test
    public void focusSearchVisit() {
        var start = new FocusTarget();
        var root = new FocusTarget();
        var other = new FocusTarget();
        Function1<Object, Object> visitor = candidate -> candidate == other;
        var lambda = new DispatchingLambda(start, new FocusTree(root), visitor, 16);
        // The start target yields false; other candidates get the visitor's answer, true only for
        // other.
        assertEquals(asList(false, true), asList(lambda.invoke(start), lambda.invoke(other)));
        // Reaching the tree's root throws with this message instead of returning a result.
        assertEquals("Focus search landed at the root.", assertThrows(IllegalStateException.class, () -> lambda.invoke(root)).getMessage());
    }

    /**
     * Captures the current node and the draw context's density, direction, canvas, size and
     * graphics layer, so states can be compared.
     */
    private static List<Object> drawState(NodeDrawScope scope) {
        var context = scope.canvasScope.drawContext;
        return asList(scope.currentNode, context.getDensity(), context.getLayoutDirection(), context.getCanvas(), context.getSize(),
                context.graphicsLayer);
    }

    @Test
    public void nodeDraw() {
        var drawScope = new NodeDrawScope(new CanvasScope(
                new DrawContextImpl(new DensityValue(1F), LayoutDir.Ltr, new DrawCanvas(new Canvas()), 5L)));
        var before = drawState(drawScope);
        var caller = new DrawContextImpl(new DensityValue(3F), LayoutDir.Rtl, new DrawCanvas(new Canvas()), 9L);
        caller.graphicsLayer = new GraphicsLayerRef();
        DrawNode node = scope -> { };
        // The block records the shared scope's state mid-draw and then throws, to test restoring
        // on failure.
        Function1<Object, Object> block = scope -> {
            log.addAll(drawState(drawScope));
            throw new IllegalStateException();
        };
        // During the block, case 17 points the shared scope at the caller's density, direction,
        // canvas, size and layer, with the node as current.
        assertThrows(IllegalStateException.class, () -> new DispatchingLambda(drawScope, node, block, 17).invoke(new CanvasScope(caller)));
        assertEquals(asList(node, caller.getDensity(), LayoutDir.Rtl, caller.getCanvas(), 9L, caller.graphicsLayer), log);
        // Although the block threw, the scope is back to its earlier node and context values.
        assertEquals(before, drawState(drawScope));
    }

    @Test
    public void vectorSourceQuery() {
        var promise = new Promise() {
            public void resolve(Object value) {
                log.add(value);
            }

            public void reject(String code, String message) { }
        };
        var filter = new NativeArray();
        var source = new MLRNVectorSource();
        // Case 18 runs the query on the vector source and resolves the promise once, here with the
        // string, the filter and the source in order.
        lambda(promise, "roads", filter, 18).invoke(source);
        assertEquals(List.of(asList("roads", filter, source)), log);
    }

    @Test
    public void debugTraceCollect() {
        // The bucket's elements array can hold null slots, which the expected set drops.
        var bucket = new HashBucket(15);
        for (int i = 0; i < 10; i++) {
            bucket.add(new DebugTraceEntry());
        }
        var single = new DebugTraceEntry();
        var holder = new SetHolder();
        holder.entries.putAll(Map.of("bucket", bucket, "single", single, "outside", single));
        var collected = new ResultList();
        var lambda = lambda(Set.of("bucket", "single"), holder, collected, 19);
        // A key outside the first set is ignored, so no result list is created.
        lambda.invoke("outside");
        assertNull(collected.items);
        // A bucket entry contributes each of its non-null elements.
        lambda.invoke("bucket");
        var expected = new HashSet<>(asList(bucket.elements));
        expected.remove(null);
        assertEquals(expected, new HashSet<>(collected.items));
        // A single entry is appended to the same list, giving 11 items with it last.
        lambda.invoke("single");
        assertEquals(asList(11, single), asList(collected.items.size(), collected.items.get(10)));
    }

    @Test
    public void clippedDraw() {
        var canvas = recordingCanvas();
        var drawScope = new NodeDrawScope(new CanvasScope(
                new DrawContextImpl(new DensityValue(2F), LayoutDir.Ltr, new DrawCanvas(canvas), OffsetValue.pack(200F, 100F))));
        // The node logs the canvas save count at the moment it draws.
        drawScope.currentNode = scope -> log.add(canvas.getSaveCount());
        float[] width = {40F};
        SizeSupplier item = () -> new PackedSize(OffsetValue.pack(width[0], 30F));
        var lambda = lambda(item, new PaddingSpec(10F, 0F), new HorizontalAligner(1F), 20);
        // With width 40 the clip spans x 152 to 200 and y -15 to 15, meeting the right edge of the
        // 200-wide scope under aligner 1. The node then sees save count 2.
        lambda.invoke(drawScope);
        width[0] = 0F;
        // A zero width skips both clip and save, so the node sees save count 1.
        lambda.invoke(drawScope);
        assertEquals(asList(asList(152F, -15F, 200F, 15F), 2, 1), log);
    }

    @Test
    public void imageDelivery() {
        var state = new ImageLoadState();
        state.requestKey = "k";
        var lambda = new DispatchingLambda("k", state, record, 21);
        var drawable = new ColorDrawable();
        // Delivered while the request key still matches and no result is set, wrapped as a
        // DrawableImage.
        lambda.invoke(drawable);
        // An existing result blocks delivery.
        state.result = "done";
        lambda.invoke(drawable);
        state.result = null;
        // So does a request key newer than the captured k.
        state.requestKey = "newer";
        lambda.invoke(drawable);
        assertEquals(1, log.size());
        assertSame(drawable, ((DrawableImage) log.get(0)).drawable);
    }

    @Test
    public void jsCall() {
        ReactInstance instance = (module, method, args) -> log.addAll(asList(module, method, args));
        var args = new NativeArray();
        // Case 22 forwards the module name, method name and argument array unchanged to the
        // instance.
        lambda("Emitter", "emit", args, 22).invoke(instance);
        assertEquals(asList("Emitter", "emit", args), log);
    }

    @Test
    public void saveableRegistry() {
        var holder = new StateRegistryHolder();
        holder.savedStates.put("k", "saved");
        var entry = new RegistryEntry();
        var lambda = lambda(holder, "k", entry, 23);
        var scope = new DisposableScope() { };
        // Registering puts the entry under k in registries and drops k's saved state.
        var dispose = (DisposeAction) lambda.invoke(scope);
        assertEquals(asList(entry, false), asList(holder.registries.get("k"), holder.savedStates.containsKey("k")));
        // A second registration under the live key fails; the message ends with a space.
        assertEquals("Key k was used multiple times ", assertThrows(IllegalStateException.class, () -> lambda.invoke(scope)).getMessage());
        // Disposing unregisters the key.
        dispose.invoke();
        assertFalse(holder.registries.containsKey("k"));
    }

    @Test
    public void descriptionSemantics() {
        // With Inactive status only the description is set; Active adds the third value as the
        // state.
        lambda("Volume", Status.Inactive, "muted", 24).invoke(receiver);
        assertEquals("Volume", receiver.values.get(SemanticsKeys.DESCRIPTION));
        assertFalse(receiver.values.containsKey(SemanticsKeys.STATE));
        lambda("Volume", Status.Active, "loud", 24).invoke(receiver);
        assertEquals("loud", receiver.values.get(SemanticsKeys.STATE));
    }

    @Test
    public void pointerResolve() {
        var logger = new Log2();
        var handled = new BooleanHolder();
        var resolver = new ResolverHolder((changes, given) -> given == logger && !changes.isEmpty());
        var ignored = new PointerInput(List.of());
        // Case 25 hands the input's changes and the captured logger to the resolver. Only a true
        // answer consumes the input and sets handled.
        var resolve = lambda(resolver, logger, handled, 25);
        resolve.invoke(ignored);
        assertFalse(ignored.consumed || handled.element);
        var input = new PointerInput(List.of("down"));
        resolve.invoke(input);
        assertTrue(input.consumed && handled.element);
    }

    @Test
    public void timerAddTime() {
        long[] now = {10_000L};
        TimerClock clock = () -> now[0];
        var timer = new TimerState(clock, Dispatchers.getUnconfined());
        ContinuationHandler handler = () -> log.add("resumed");
        var lambda = new DispatchingLambda(timer, new TimerDuration(5_000_000_000L), clock, handler);
        // Adding time before startTime has been set throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> lambda.invoke(Unit.INSTANCE));
        timer.startTime.set(9_000L);
        lambda.invoke(Unit.INSTANCE);
        now[0] = 30_000L;
        lambda.invoke(Unit.INSTANCE);
        // Although both calls resumed the handler, startTime shows one 5000 shift, from 9000 to
        // 14000.
        assertEquals(asList(14_000L, 2), asList(timer.startTime.get(), log.size()));
        timer.startTime.set(40_000L);
        // A zero duration is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class,
                () -> new DispatchingLambda(timer, new TimerDuration(0L), clock, handler).invoke(Unit.INSTANCE));
    }

    @Test
    public void layoutReport() {
        var target = new LayoutTarget((view, x, y) -> log.addAll(asList(view, x, y)));
        // Case 27 reports the view with the first number as given and the null second one as NaN.
        lambda(target, 1.5, null, 27).invoke("view");
        assertEquals(asList("view", 1.5, Double.NaN), log);
    }

    @Test
    public void sliderSnap() {
        var slider = new SliderStateImpl(new FloatRange(-10F, 10F), 3, 0F);
        var lambda = new DispatchingLambda(slider, (VoidCallback) () -> log.add("finished"), record, 28);
        // Values snap to the slider's stops. -2.4 lands on the current 0, so false is returned and
        // nothing is logged. 2.5 goes to 5 and 40 is clamped to 10, each reported through record
        // and followed by the finish callback.
        assertEquals(asList(false, true, true), asList(lambda.invoke(-2.4F), lambda.invoke(2.5F), lambda.invoke(40F)));
        assertEquals(asList(5F, "finished", 10F, "finished"), log);
    }

    @Test
    public void sliderDragEnd() {
        var slider = new SliderStateImpl(new FloatRange(0F, 1F), 0, 0.25F);
        var lambda = lambda(slider, new StateHolder(record), new StateHolder((VoidCallback) () -> log.add("finished")), 29);
        slider.isDragging.value = true;
        // Each call reports the current 0.25; the finish callback runs only once dragging has
        // stopped.
        lambda.invoke(null);
        slider.isDragging.value = false;
        lambda.invoke(null);
        assertEquals(asList(0.25F, 0.25F, "finished"), log);
    }
}
