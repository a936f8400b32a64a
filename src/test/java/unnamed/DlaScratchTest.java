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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DlaScratchTest {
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
        holder.measure(View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
        holder.layout(0, 0, 10, 10);
        TreeNode node = new TreeNode();
        node.owner = new OwnerView(context);
        DrawContextImpl drawContext = new DrawContextImpl(null, LayoutDir.Ltr, new DrawCanvas(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888))), 0L);
        DrawingScope scope = () -> drawContext;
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
        ScrollLogic all = new ScrollLogic(delta -> delta, true, true);
        Job kept = JobKt.Job(null);
        new DispatchingLambda(new DraggableState(false, all), (ScrollSpec) null, new FlingHandler(kept), new AnimatableHolder(all)).invoke(10.0F);
        assertFalse(kept.isCancelled());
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
        long selection = 2L << 32 | 4L;
        field.highlightRange.value = new RangeValue(1L << 32 | 3L);
        lambda(field, new TextValue(selection), identity, 6).invoke(scope);
        field.highlightRange.value = new RangeValue(0L);
        field.previewRange.value = new RangeValue(5L << 32 | 2L);
        lambda(field, new TextValue(selection), identity, 6).invoke(scope);
        field.previewRange.value = new RangeValue(0L);
        lambda(field, new TextValue(selection), identity, 6).invoke(scope);
        lambda(field, new TextValue(selection), (OffsetMapper) offset -> 0, 6).invoke(scope);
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
        float[] consumed = {0.0F};
        new DispatchingLambda(previous, delta -> consumed[0] = delta / 2, velocity, (ContinuationCallback) null).invoke(drag);
        assertEquals(1.5F, consumed[0], 0.0F);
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
        Drawable icon = new ColorDrawable(Color.RED);
        ActionMenu menu = new ActionMenu(Arrays.asList(new TextActionItem("Copy", 0, clicked::add), new TextActionItem("Share", 42, clicked::add),
                new RemoteActionItem(classification, -1, icon), new RemoteActionItem(classification, 0, null), new SpacerItem()));
        ActionBuilder builder = new ActionBuilder();
        lambda(menu, context, menuState, 9).invoke(builder);
        List<MenuElement> elements = builder.elements;
        assertEquals(5, elements.size());
        assertEquals("Copy", elements.get(0).label.invoke());
        assertNull(elements.get(0).icon);
        assertEquals(42, elements.get(1).icon.invoke());
        elements.get(0).onClick.invoke();
        assertEquals(Collections.singletonList(menuState), clicked);
        assertEquals("Dial", elements.get(2).label.invoke());
        assertSame(icon, elements.get(2).icon.invoke());
        elements.get(2).onClick.invoke();
        assertEquals(Intent.ACTION_DIAL, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        assertEquals("Call", elements.get(3).label.invoke());
        assertNull(elements.get(3).icon);
        assertSame(MenuElement.SPACER, elements.get(4));
    }

    @Test
    public void dragStartCollectsTargetsAndRejectsLeftovers() {
        TreeNode layoutNode = new TreeNode();
        OwnerView owner = new OwnerView(RuntimeEnvironment.getApplication());
        layoutNode.owner = owner;
        DropTarget target = new DropTarget() { };
        DragTargetNode root = new DragTargetNode(true, null, layoutNode);
        DragTargetNode accepting = new DragTargetNode(true, event -> target, layoutNode);
        DragTargetNode refusing = new DragTargetNode(true, event -> null, layoutNode);
        BooleanHolder started = new BooleanHolder();
        DispatchingLambda visit = lambda(new DragStartEvent() { }, root, started, 10);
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
}
