/*
 * Runs one of twenty-nine callbacks behind a single Function1, picked by caseIndex when the object
 * is built and never changed afterward. Each branch casts the three captured fields and the invoke
 * argument to the types it needs. It then does its work, such as registering observers, building a
 * callback proto, drawing, placing, semantics setup, slider and scroll handling, widget press
 * handling or timer updates. Most branches return Unit.INSTANCE; the rest return a computed value
 * or null. Constructors either fix the case index themselves or take it from the caller, so the
 * caller must keep index and field types matched or the casts in invoke fail with
 * ClassCastException.
 */
package unnamed;

import android.app.RemoteAction;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.view.textclassifier.TextClassification;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.NativeArray;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.runtime.ReactInstance;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.maplibre.reactnative.components.sources.tilesources.vectorsource.MLRNVectorSource;
import org.maplibre.reactnative.components.sources.tilesources.vectorsource.MLRNVectorSourceModule;

/**
 * Every branch depends only on the final fields and the argument, so one instance always runs the
 * same branch, and repeated calls differ only through the mutable objects it captured.
 */
public final class DispatchingLambda implements Function1 {
    /**
     * Values 0 to 28 select an explicit case; any other value runs the default branch, which
     * finishes a slider drag.
     */
    public final int caseIndex;
    /**
     * The three captured values are typed per case: a field holding a String in one case holds a
     * state holder or callback in another, so their meaning is read from the branch that uses
     * them.
     */
    public final Object field0;
    public final Object field1;
    public final Object field2;

    /**
     * Fixes the case to 8 (slider drag with a decaying consumer); the continuation argument is
     * accepted but not stored.
     */
    public DispatchingLambda(FloatHolder field0, FloatDecay field1, FloatHolder field2, ContinuationCallback ignored) {
        this.caseIndex = 8;
        this.field0 = field0;
        this.field1 = field1;
        this.field2 = field2;
    }

    @Override
    public final Object invoke(Object arg) {
        // Scratch locals shared by all branches: direction stays 1.0 unless case 5 flips it, and
        // case 11 uses it as the non-mirrored sign; changed is what case 28 returns; result stays
        // null unless a branch sets it, which is what several branches return on their no-op path.
        float direction = 1.0F;
        boolean changed = true;
        OwnerView owner = null;
        ColorValue color = null;
        DropTarget target = null;
        Object result = null;
        boolean found = false;
        switch (caseIndex) {
            // Registers an observer wrapping onEvent on the host's registry and returns a
            // DisposeAction holding onDispose, the host and that same observer instance; the
            // disposable scope argument is not used.
            case 0: {
                ObserverHost host = (ObserverHost) field0;
                Function1 onEvent = (Function1) field1;
                VoidCallback onDispose = (VoidCallback) field2;
                DisposableScope scope = (DisposableScope) arg;
                ObserverLambda observer = new ObserverLambda(0, onEvent);
                host.getRegistry().addObserver(observer);
                return new DisposeAction(onDispose, host, observer, 0);
            }
            // Fills the action builder with a callback proto carrying the class name, the callback
            // id and the parameters marshalled to bytes.
            case 1: {
                String className = (String) field0;
                CallbackInfo info = (CallbackInfo) field1;
                ParameterMap parameters = (ParameterMap) field2;
                MessageBuilder actionBuilder = (ActionProtoBuilder) arg;
                MessageBuilder callbackBuilder = CallbackProto.newBuilder();
                // Each setter on the builder's instance is preceded by copyOnWrite so the builder
                // owns a mutable copy before it is changed; skipping it would write into a shared
                // message.
                callbackBuilder.copyOnWrite();
                CallbackProto.setClassName((CallbackProto) callbackBuilder.instance, className);
                int id = info.id;
                callbackBuilder.copyOnWrite();
                CallbackProto.setCallbackId((CallbackProto) callbackBuilder.instance, id);
                // Each parameter becomes a pair of the key's name and its value, e.g. an entry
                // with key named "count" and value 3 becomes ("count", 3); the list is sized to
                // the map to avoid regrowth.
                Map map = Collections.unmodifiableMap(parameters.values);
                ArrayList list = new ArrayList<>(map.size());
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    ParameterKey key = (ParameterKey) entry.getKey();
                    Object value = entry.getValue();
                    list.add(new Pair(key.name, value));
                }
                // The parameter bundle is nested one level deep under a single fixed key inside an
                // outer bundle, and only the outer bundle is serialized.
                Pair[] pairs = new Pair[1];
                Pair[] parameterPairs = (Pair[]) list.toArray(new Pair[0]);
                // Arrays.copyOf spreads the pairs into the varargs call; an empty parameter map
                // gives an empty inner bundle, not a missing one.
                Bundle parameterBundle = BundleUtils.bundleOf(Arrays.copyOf(parameterPairs, parameterPairs.length));
                pairs[0] = new Pair<>("ActionCallbackBroadcastReceiver:parameters", parameterBundle);
                Bundle bundle = BundleUtils.bundleOf(pairs);
                // Serialize the parameter bundle into raw bytes for the proto
                Parcel parcel = Parcel.obtain();
                // Parcel writes the bundle with flags 0, marshall yields its bytes, and recycle
                // hands the parcel back to the pool once the bytes are taken out.
                bundle.writeToParcel(parcel, 0);
                byte[] bytes = parcel.marshall();
                parcel.recycle();
                ByteBlock block = ByteBlocks.copyOf(bytes, 0, bytes.length);
                callbackBuilder.copyOnWrite();
                CallbackProto.setParameters((CallbackProto) callbackBuilder.instance, block);
                CallbackProto callback = (CallbackProto) callbackBuilder.build();
                // The built callback is attached to the action through the same copy-then-set
                // pattern used on the callback builder.
                actionBuilder.copyOnWrite();
                ActionProto.setCallback((ActionProto) actionBuilder.instance, callback);
                return Unit.INSTANCE;
            }
            // Draws a wrapped view into the current draw scope's canvas when the node's owner is
            // an OwnerView.
            case 2: {
                ViewHolderBase holder = (WrappedViewHolder) field0;
                TreeNode node = (TreeNode) field1;
                View view = (WrappedViewHolder) field2;
                DrawCanvas canvasHolder = ((DrawingScope) arg).drawContext().getCanvas();
                // A gone view is not drawn at all.
                if (holder.view.getVisibility() != View.GONE) {
                    // isDrawing is set only around the owner check and draw, and is cleared even
                    // when the owner is not an OwnerView and nothing is drawn.
                    holder.isDrawing = true;
                    NodeOwner nodeOwner = node.owner;
                    if (nodeOwner instanceof OwnerView) {
                        owner = (OwnerView) nodeOwner;
                        result = owner;
                    }
                    // result serves here only as a non-null marker that the owner cast succeeded;
                    // the view draws into the native canvas unwrapped from the scope's canvas.
                    if (result != null) {
                        Canvas canvas = CanvasUtils.nativeCanvas(canvasHolder);
                        owner.getAndroidViewsHandler$ui();
                        view.draw(canvas);
                    }
                    holder.isDrawing = false;
                }
                return Unit.INSTANCE;
            }
            // Handles an event payload by launching a coroutine on the captured scope that carries
            // the payload, state and shared state; the call returns at once without waiting.
            case 3: {
                CoroutineScopeHolder scope = (CoroutineScopeHolder) field0;
                StateHolder state = (StateHolder) field1;
                SharedState shared = (SharedState) field2;
                EventPayload payload = (EventPayload) arg;
                Coroutines.launch(scope, null, null, new SuspendBlock(payload, state, shared, null, 10), 3);
                return Unit.INSTANCE;
            }
            // Installs a click semantics action labelled with the captured string whose callback
            // closes over the scope and shared state.
            case 4: {
                String label = (String) field0;
                CoroutineScopeHolder scope = (CoroutineScopeHolder) field1;
                SharedState shared = (SharedState) field2;
                SemanticsReceiver receiver = (SemanticsReceiver) arg;
                CallbackLambda callback = new CallbackLambda(scope, 9, shared);
                PropertyRef[] props = SemanticsProps.properties;
                receiver.set(SemanticsActions.click, new LabeledAction(label, callback));
                return Unit.INSTANCE;
            }
            // Forwards a requested scroll amount to the animatable's scroll logic and cancels the
            // fling when less than the full amount was consumed.
            case 5: {
                DraggableState state = (DraggableState) field0;
                FlingHandler fling = (FlingHandler) field1;
                AnimatableHolder holder = (AnimatableHolder) field2;
                float requested = (Float) arg;
                // direction is -1 when reverseDirection is false and stays 1 otherwise, and it is
                // applied on the way in and again on the way out so consumed has the same sign as
                // requested.
                if (!state.reverseDirection) {
                    direction = -1.0F;
                }
                float delta = direction * requested;
                ScrollLogic logic = state.scrollLogic;
                long offset = logic.reverseIfNeeded(logic.toOffset(delta));
                ScrollLogic holderLogic = holder.logic;
                // Example: requested 10 with reverseDirection false sends -10; if all of it is
                // consumed, consumed is -10 times -1, i.e. 10, and nothing is cancelled; if only 4
                // is consumed the message reads "(4.0 < 10.0)".
                float consumed = logic.toFloat(logic.reverseIfNeeded(holderLogic.dispatchScroll(holderLogic.scope, offset, 1))) * direction;
                if (Math.abs(consumed) < Math.abs(requested)) {
                    fling.cancel(Cancellations.create("Scroll animation cancelled because scroll was not consumed (" + consumed + " < "
                            + requested + ")", null));
                }
                return Unit.INSTANCE;
            }
            // Draws one highlight behind the text field's text, then paints the text itself;
            // nothing at all is drawn until a layout exists.
            case 6: {
                TextFieldModel textField = (TextFieldModel) field0;
                TextValue value = (TextValue) field1;
                OffsetMapper mapper = (OffsetMapper) field2;
                DrawingScope scope = (DrawingScope) arg;
                LayoutHolder layoutHolder = textField.getLayoutHolder();
                if (layoutHolder != null) {
                    DrawCanvas canvas = scope.drawContext().getCanvas();
                    long highlight = ((RangeValue) textField.highlightRange.getValue()).packed;
                    long preview = ((RangeValue) textField.previewRange.getValue()).packed;
                    TextLayoutData layout = layoutHolder.layout;
                    HighlightPaint paint = textField.highlightPaint;
                    long highlightColor = textField.highlightColor;
                    // Only one range is drawn, in priority order: the highlight range, else the
                    // preview range, else the current selection; collapsed ranges are skipped.
                    if (!RangeValue.isCollapsed(highlight)) {
                        paint.setColor(highlightColor);
                        // Range ends are mapped from original to transformed offsets, and a range
                        // whose mapped ends coincide draws nothing.
                        int start = mapper.toTransformed(RangeValue.min(highlight));
                        int end = mapper.toTransformed(RangeValue.max(highlight));
                        if (start != end) {
                            canvas.drawPath(layout.getPathForRange(start, end), paint);
                        }
                    } else if (!RangeValue.isCollapsed(preview)) {
                        long textColor = layout.input.style.color();
                        ColorValue boxed = new ColorValue(textColor);
                        // A packed text colour of 16L is not boxed into color, so
                        // ColorValue.FALLBACK is used as the base instead.
                        if (textColor != 16L) {
                            color = boxed;
                            result = color;
                        }
                        long base;
                        if (result != null) {
                            base = color.packed;
                        } else {
                            base = ColorValue.FALLBACK;
                        }
                        // The preview colour keeps the base colour and scales its alpha by 0.2, so
                        // an opaque base with alpha 1.0 draws at alpha 0.2.
                        paint.setColor(ColorValue.withAlpha(base, ColorValue.alpha(base) * 0.2F));
                        int start = mapper.toTransformed(RangeValue.min(preview));
                        int end = mapper.toTransformed(RangeValue.max(preview));
                        if (start != end) {
                            canvas.drawPath(layout.getPathForRange(start, end), paint);
                        }
                    } else if (!RangeValue.isCollapsed(value.selection)) {
                        paint.setColor(highlightColor);
                        long selection = value.selection;
                        int start = mapper.toTransformed(RangeValue.min(selection));
                        int end = mapper.toTransformed(RangeValue.max(selection));
                        if (start != end) {
                            canvas.drawPath(layout.getPathForRange(start, end), paint);
                        }
                    }
                    // Text is painted after the highlight so the highlight sits behind the glyphs.
                    TextPainting.paint(canvas, layout);
                }
                return Unit.INSTANCE;
            }
            // Chooses the next range from a tapped value, given the current start and end, and
            // reports it through the two-argument callback.
            case 7: {
                Long start = (Long) field0;
                Long end = (Long) field1;
                Function2 callback = (Function2) field2;
                Long selected = (Long) arg;
                // Unboxing here means a null argument throws NullPointerException before any
                // callback is made.
                long longValue = selected;
                // With no range or a complete range, the tap starts a new one: callback(selected,
                // null).
                if (start == null && end == null || start != null && end != null) {
                    callback.invoke(selected, null);
                } else if (start != null && longValue >= start) {
                    callback.invoke(start, selected);
                } else {
                    callback.invoke(selected, null);
                }
                return Unit.INSTANCE;
            }
            // Applies one step of a slider drag through a decaying consumer and cancels the drag
            // when too much of the step is left over.
            case 8: {
                FloatHolder previous = (FloatHolder) field0;
                FloatDecay decay = (FloatDecay) field1;
                FloatHolder velocity = (FloatHolder) field2;
                SliderDragState dragState = (SliderDragState) arg;
                // delta is the drag amount since the last call; previous holds the last seen
                // cumulative value and is updated before the cancel check so the next call
                // measures from the new point.
                float delta = ((Number) dragState.forceAwaitingDragDelta.getValue()).floatValue() - previous.element;
                float consumed = decay.consume(delta);
                previous.element = ((Number) dragState.forceAwaitingDragDelta.getValue()).floatValue();
                velocity.element = ((Number) dragState.velocity()).floatValue();
                // Example: previous 10, current 14 gives delta 4; if decay consumes 3 the leftover
                // 1 exceeds 0.5 and the drag is cancelled, while a leftover of 0.5 or less keeps
                // it going.
                if (Math.abs(delta - consumed) > 0.5F) {
                    dragState.cancel();
                }
                return Unit.INSTANCE;
            }
            // Fills the menu builder from the menu's items in order, handling text items, remote
            // actions and spacers; any other item type adds nothing.
            case 9: {
                ActionMenu menu = (ActionMenu) field0;
                Context context = (Context) field1;
                MenuState menuState = (MenuState) field2;
                ActionBuilder builder = (ActionBuilder) arg;
                List items = menu.items;
                int size = items.size();
                // Indexed loop over the size read once; items are fetched by position.
                for (int i = 0; i < size; i++) {
                    ActionItem item = (ActionItem) items.get(i);
                    if (item instanceof TextActionItem) {
                        TextActionItem textItem = (TextActionItem) item;
                        ClickAction click = new ClickAction(13, textItem);
                        ComposableBlock icon;
                        // A zero iconId means the text item gets no icon block.
                        if (textItem.iconId == 0) {
                            icon = null;
                        } else {
                            IconLambda iconLambda = new IconLambda(0, textItem);
                            icon = new ComposableBlock(-1930700965, true, iconLambda);
                        }
                        ActionBuilder.addItem(builder, click, icon, new CallbackLambda(textItem, 18, menuState), 6);
                    } else if (item instanceof RemoteActionItem) {
                        // Remote action items are added only on API 28 or higher and only with a
                        // non-null context; otherwise they are silently skipped.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            RemoteActionItem remoteItem = (RemoteActionItem) item;
                            if (context != null) {
                                int position = remoteItem.position;
                                TextClassification classification = remoteItem.classification;
                                Drawable iconDrawable = remoteItem.icon;
                                // A negative position means the item stands for the classification
                                // as a whole, with a label and click built from it; otherwise the
                                // RemoteAction at that position is used, and a position past the
                                // end of getActions() throws IndexOutOfBoundsException.
                                if (position < 0) {
                                    LabelLambda label = new LabelLambda(5, classification);
                                    ComposableBlock icon;
                                    if (iconDrawable != null) {
                                        DrawableIconLambda iconLambda = new DrawableIconLambda(0, iconDrawable);
                                        icon = new ComposableBlock(-1123224187, true, iconLambda);
                                    } else {
                                        icon = null;
                                    }
                                    ActionBuilder.addItem(builder, label, icon, new ContextLambda(context, 10, classification), 6);
                                } else {
                                    RemoteAction action = classification.getActions().get(position);
                                    LabelLambda label = new LabelLambda(6, action);
                                    ComposableBlock icon;
                                    if (iconDrawable != null) {
                                        DrawableIconLambda iconLambda = new DrawableIconLambda(1, iconDrawable);
                                        icon = new ComposableBlock(1106162332, true, iconLambda);
                                    } else {
                                        icon = null;
                                    }
                                    ActionBuilder.addItem(builder, label, icon, new RemoteActionLambda(0, action), 6);
                                }
                            }
                        }
                    } else if (item instanceof SpacerItem) {
                        // Spacers are appended directly to the builder's element list rather than
                        // through addItem.
                        builder.elements.add(MenuElement.SPACER);
                    }
                }
                return Unit.INSTANCE;
            }
            // Tree visitor run at drag start: decides per node whether it takes part and returns
            // how traversal continues.
            case 10: {
                DragStartEvent event = (DragStartEvent) field0;
                DragTargetNode rootNode = (DragTargetNode) field1;
                BooleanHolder started = (BooleanHolder) field2;
                DragTargetNode node = (DragTargetNode) arg;
                TraversalResult traversal;
                // A node that does not start drag and drop is skipped together with its whole
                // subtree.
                if (!node.shouldStartDragAndDrop) {
                    traversal = TraversalResult.SkipSubtreeAndContinueTraversal;
                } else {
                    // A node must not still hold a target from an earlier session; a non-null self
                    // reference throws IllegalStateException.
                    if (node.selfAsDragAndDropTarget != null) {
                        Preconditions.throwIllegalState("DragAndDropTarget self reference must be null at the start of a drag and drop session");
                    }
                    Function1 factory = node.targetFactory;
                    if (factory != null) {
                        // A node without a factory, or whose factory returns null, gets a null
                        // target, and its self reference is reset to null.
                        target = (DropTarget) factory.invoke(event);
                        result = target;
                    }
                    node.selfAsDragAndDropTarget = target;
                    boolean hasTarget = result != null;
                    // Only nodes with a real target are registered with the owner's drag and drop
                    // manager, found through the root node.
                    if (hasTarget) {
                        ((OwnerView) NodeUtils.requireOwner(rootNode)).getDragAndDropManager().targets.add(node);
                    }
                    // started accumulates across visited nodes: once any node yields a target it
                    // stays true.
                    started.element = started.element || hasTarget;
                    traversal = TraversalResult.ContinueTraversal;
                }
                return traversal;
            }
            // Places a child at the anchored offset, mirrored for right-to-left horizontal
            // layouts.
            case 11: {
                MeasuringScope scope = (MeasuringScopeImpl) field0;
                AnchoredNode anchoredNode = (AnchoredNode) field1;
                PlaceableItem placeable = (PlaceableItem) field2;
                Placer placer = (Placer) arg;
                boolean lookingAhead = scope.isLookingAhead();
                AnchoredState state = anchoredNode.state;
                float offset;
                // During lookahead the position comes from the anchors for the target state;
                // otherwise the live offset is used.
                if (lookingAhead) {
                    offset = state.getAnchors().positionOf(((StateCell) anchoredNode.state.targetState).getValue());
                } else {
                    offset = ((FloatCell) state.offsetState).getFloat();
                }
                boolean lookingAheadAgain = scope.isLookingAhead();
                // A NaN offset (e.g. a target state with no anchor) is reported with the lookahead
                // flag, label, anchors and target state.
                if (Float.isNaN(offset)) {
                    throw new AnchorException(lookingAheadAgain, anchoredNode.label, anchoredNode.state.getAnchors(),
                            ((StateCell) anchoredNode.state.targetState).getValue());
                }
                // sign is -1 only for a horizontal node in RTL layout; otherwise it takes
                // direction, which is 1.0 in this case.
                float sign = NodeUtils.requireLayoutNode(anchoredNode).layoutDirection == LayoutDir.Rtl
                        && anchoredNode.orientation == Axis.Horizontal ? -1.0F : direction;
                Axis axis = anchoredNode.orientation;
                // Horizontal places along x and vertical along y; e.g. RTL horizontal with offset
                // 30.4 places at x = -30, y = 0.
                float x = axis == Axis.Horizontal ? sign * offset : 0.0F;
                float y = axis != Axis.Vertical ? 0.0F : offset;
                // placing is true only for the duration of the place call.
                placer.placing = true;
                placer.place(placeable, Rounding.roundToInt(x), Rounding.roundToInt(y), 0.0F);
                placer.placing = false;
                return Unit.INSTANCE;
            }
            // Routes a drag's end velocity, projected onto one axis, to either a delta callback or
            // a slider.
            case 12: {
                FloatCallbackHolder callbackHolder = (FloatCallbackHolder) field0;
                DragNode dragNode = (DragNode) field1;
                Axis axis = (Axis) field2;
                // The velocity packs x in the high 32 bits and y in the low 32 bits as float bits;
                // reverseDirection negates both before one half is picked.
                long velocity = ((VelocityEvent) arg).velocity;
                long scaled;
                if (dragNode.reverseDirection) {
                    scaled = OffsetValue.times(velocity, -1.0F);
                } else {
                    scaled = OffsetValue.times(velocity, 1.0F);
                }
                // Vertical reads the low half and every other axis the high half, reinterpreting
                // the bits as a float.
                float axisVelocity = Float.intBitsToFloat((int) (axis == Axis.Vertical ? scaled & 0xffffffffL
                        : scaled >> 32));
                // Kind 0 targets a delta callback; every other kind treats the target as a slider
                // and drags it with no end callback.
                switch (callbackHolder.kind) {
                    case 0: {
                        ((FloatCallback) callbackHolder.target).onDelta.invoke(axisVelocity);
                        break;
                    }
                    default:
                        ((SliderStateImpl) callbackHolder.target).drag(axisVelocity, null);
                        break;
                }
                return Unit.INSTANCE;
            }
            // Handles a press in a widget notification by running the stored layout's press
            // handler and returning updated notification state, or null when nothing changes.
            case 13: {
                Context context = (Context) field0;
                String widgetName = (String) field1;
                String targetName = (String) field2;
                NotificationState state = (NotificationState) arg;
                // Example: widgetName "clock" reads the key
                // "__expo_widgets_notification_clock_layout" from the app-wide private
                // preferences.
                String key = "__expo_widgets_notification_" + widgetName + "_layout";
                String layout = context.getApplicationContext().getSharedPreferences("expo.modules.widgets", Context.MODE_PRIVATE)
                        .getString(key, null);
                if (layout != null) {
                    // An empty stored layout is treated the same as a missing one.
                    if (layout.length() <= 0) {
                        layout = null;
                    }
                    if (layout != null) {
                        // The event data adds the press target to the base event data.
                        Map eventData = MapUtils.plusPair(WidgetEnv.baseEventData(context), new Pair<>("target", targetName));
                        Map props = state.props;
                        // Any failure of the press handler is kept as a failure value and ignored below
                        Object outcome;
                        try {
                            // The shared lock serializes handler calls across all presses; props
                            // and event data are converted to native maps before the call.
                            synchronized (WidgetRuntime.LOCK) {
                                ReadableNativeMap response = WidgetRuntime.getInstance(context)
                                        .handlePress(layout, Arguments.makeNativeMap(props),
                                        Arguments.makeNativeMap(eventData));
                                if (response != null) {
                                    outcome = response.toHashMap();
                                } else {
                                    outcome = null;
                                }
                            }
                        } catch (Throwable e) {
                            // Any Throwable, including errors, is boxed rather than thrown, so a
                            // failing handler leaves result null.
                            outcome = new FailureBox(e);
                        }
                        Map updates = (Map) (outcome instanceof FailureBox ? null : outcome);
                        if (updates != null) {
                            Map current = state.props;
                            // Current props default to an empty map when null before the handler's
                            // updates are merged in; a null response also leaves result null.
                            result = NotificationState.copy(state, MapUtils.plusAll(current == null ? EmptyMapHolder.EMPTY : current, updates), null, 11);
                        }
                    }
                }
                return result;
            }
            // Gives the node a semantics role (the value 6) and an action built from the focus
            // node, its state and the requester.
            case 14: {
                FocusNode focusNode = (FocusNode) field0;
                FocusState focusState = (FocusState) field1;
                FocusRequester requester = (FocusRequester) field2;
                SemanticsReceiver receiver = (SemanticsReceiver) arg;
                SemanticsProps.setRole(receiver, 6);
                SemanticsProps.setAction(receiver, new FocusAction(focusNode, focusState, requester));
                return Unit.INSTANCE;
            }
            // Same drag step as case 8, but consumption is measured by scrolling a target and
            // reading back how far it moved.
            case 15: {
                FloatHolder previous = (FloatHolder) field0;
                ScrollTarget scrollTarget = (ScrollTarget) field1;
                FloatHolder velocity = (FloatHolder) field2;
                SliderDragState dragState = (SliderDragState) arg;
                float delta = ((Number) dragState.forceAwaitingDragDelta.getValue()).floatValue() - previous.element;
                float before = ((ScrollTargetImpl) scrollTarget).offset.current();
                ScrollTargetImpl impl = (ScrollTargetImpl) scrollTarget;
                // consumed is the offset change after scrolling, e.g. before 100 and delta 20 with
                // the target stopping at 110 gives consumed 10; the leftover 10 exceeds 0.5 and
                // the drag is cancelled.
                impl.scrollTo(before + delta);
                float consumed = impl.offset.current() - before;
                previous.element = ((Number) dragState.forceAwaitingDragDelta.getValue()).floatValue();
                velocity.element = ((Number) dragState.velocity()).floatValue();
                if (Math.abs(delta - consumed) > 0.5F) {
                    dragState.cancel();
                }
                return Unit.INSTANCE;
            }
            // Focus search visitor: reports whether a candidate satisfies the visitor, never
            // counting the starting target.
            case 16: {
                FocusTarget start = (FocusTarget) field0;
                FocusTree tree = (FocusTree) field2;
                Function1 visitor = (Function1) field1;
                FocusTarget candidate = (FocusTarget) arg;
                // The start itself yields false; reaching the tree's root raises an illegal-state
                // error; any other candidate returns the visitor's Boolean.
                if (!Equality.same(candidate, start)) {
                    if (Equality.same(candidate, tree.root)) {
                        Preconditions.throwIllegalState("Focus search landed at the root.");
                        return result;
                    }
                    found = (Boolean) visitor.invoke(candidate);
                }
                result = found;
                return result;
            }
            // Runs a draw block for one node inside the caller's draw context, then restores both
            // the node and the context.
            case 17: {
                NodeDrawScope drawScope = (NodeDrawScope) field0;
                CanvasScope canvasScope = drawScope.canvasScope;
                DrawNode drawNode = (DrawNode) field2;
                Function1 block = (Function1) field1;
                DrawingScope scope = (DrawingScope) arg;
                // The current node is swapped in first and restored in the outer finally, so it is
                // put back even when reading the caller's context throws.
                DrawNode previousNode = drawScope.currentNode;
                drawScope.currentNode = drawNode;
                try {
                    DensityValue density = scope.drawContext().getDensity();
                    LayoutDir layoutDirection = scope.drawContext().getLayoutDirection();
                    DrawCanvas canvas = scope.drawContext().getCanvas();
                    long size = scope.drawContext().getSize();
                    GraphicsLayerRef layer = (GraphicsLayerRef) scope.drawContext().graphicsLayer;
                    // All five parts of the shared context are captured before any is replaced so
                    // that each can be restored exactly.
                    DensityValue previousDensity = canvasScope.drawContext.getDensity();
                    LayoutDir previousDirection = canvasScope.drawContext.getLayoutDirection();
                    DrawCanvas previousCanvas = canvasScope.drawContext.getCanvas();
                    long previousSize = canvasScope.drawContext.getSize();
                    DrawContextImpl context = canvasScope.drawContext;
                    GraphicsLayerRef previousLayer = (GraphicsLayerRef) context.graphicsLayer;
                    // Draw into the caller's canvas, then put the previous draw context back
                    context.setDensity(density);
                    context.setLayoutDirection(layoutDirection);
                    context.setCanvas(canvas);
                    context.setSize(size);
                    context.graphicsLayer = layer;
                    // canvas.save pairs with restore in the inner finally, which runs before the
                    // context fields are reset, so clip and transform changes made by the block do
                    // not leak out.
                    canvas.save();
                    try {
                        block.invoke(drawScope);
                    } finally {
                        canvas.restore();
                        DrawContextImpl restored = canvasScope.drawContext;
                        restored.setDensity(previousDensity);
                        restored.setLayoutDirection(previousDirection);
                        restored.setCanvas(previousCanvas);
                        restored.setSize(previousSize);
                        restored.graphicsLayer = previousLayer;
                    }
                } finally {
                    drawScope.currentNode = previousNode;
                }
                return Unit.INSTANCE;
            }
            // Passes the promise, the string, the array and the source argument to the module's
            // feature query and returns its result unchanged.
            case 18:
                return MLRNVectorSourceModule.querySourceFeatures((Promise) field0, (String) field1, (ReadableArray) field2,
                        (MLRNVectorSource) arg);
            // Collects the trace entries stored for the argument, but only when the argument is in
            // the captured set; a key with no entries adds nothing.
            case 19: {
                Set scopes = (Set) field0;
                SetHolder holder = (SetHolder) field1;
                ResultList collected = (ResultList) field2;
                if (scopes.contains(arg)) {
                    Object entries = holder.entries.get(arg);
                    if (entries != null) {
                        // A key maps either to one entry or to a hash bucket holding many.
                        if (entries instanceof HashBucket) {
                            HashBucket bucket = (HashBucket) entries;
                            Object[] elements = bucket.elements;
                            long[] metadata = bucket.metadata;
                            // Metadata packs eight control bytes per long; scanning runs up to
                            // index length - 2, and with fewer than two longs nothing is scanned.
                            int lastIndex = metadata.length - 2;
                            // Walk the metadata bytes and collect every occupied slot
                            if (lastIndex >= 0) {
                                int i = 0;
                                while (true) {
                                    long slot = metadata[i];
                                    // A group is examined slot by slot only when the masked test
                                    // differs from the constant; otherwise all eight slots are
                                    // skipped together.
                                    if ((~slot << 7 & slot & 0x8080808080808080L) != -9187201950435737472L) {
                                        // count is 8 for every group before lastIndex and 7 at
                                        // lastIndex, because ~(i - lastIndex) >>> 31 is 0 while i
                                        // < lastIndex and 1 when they are equal.
                                        int count = 8 - (~(i - lastIndex) >>> 31);
                                        for (int j = 0; j < count; j++) {
                                            // A slot is occupied when its low control byte is
                                            // below 128; element index is group times 8 plus slot,
                                            // e.g. group 2 slot 3 reads element 19, and the byte
                                            // is shifted out after each slot.
                                            if ((0xffL & slot) < 128L) {
                                                DebugTraceEntry entry = (DebugTraceEntry) elements[(i << 3) + j];
                                                // The result list is created only when the first
                                                // entry is found, so an empty result leaves it null.
                                                if (collected.items == null) {
                                                    collected.items = new ArrayList<>();
                                                }
                                                collected.items.add(entry);
                                            }
                                            slot >>= 8;
                                        }
                                        if (count != 8) {
                                            break;
                                        }
                                    }
                                    if (i == lastIndex) {
                                        break;
                                    }
                                    i++;
                                }
                            }
                        } else {
                            DebugTraceEntry entry = (DebugTraceEntry) entries;
                            if (collected.items == null) {
                                collected.items = new ArrayList<>();
                            }
                            collected.items.add(entry);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            // Draws content clipped horizontally to the area of an aligned item plus a margin;
            // without a positive width, content is drawn unclipped.
            case 20: {
                SizeSupplier sizeSupplier = (SizeSupplier) field0;
                PaddingSpec padding = (PaddingSpec) field1;
                HorizontalAligner aligner = (HorizontalAligner) field2;
                NodeDrawScope drawScope = (NodeDrawScope) arg;
                // Width sits in the high 32 bits of the packed size and height in the low 32 bits,
                // both as float bits.
                long packedSize = ((PackedSize) sizeSupplier.get()).packed;
                float width = Float.intBitsToFloat((int) (packedSize >> 32));
                if (width > 0.0F) {
                    // The margin is 4 converted to pixels, added on both sides of the item.
                    float margin = drawScope.toPx(4.0F);
                    CanvasScope canvasScope = drawScope.canvasScope;
                    float startPadding = drawScope.toPx(padding.start(drawScope.getLayoutDirection()));
                    float endPadding = drawScope.toPx(padding.end(drawScope.getLayoutDirection()));
                    // The item is aligned within the canvas width less both paddings, then moved
                    // right by the start padding.
                    float left = aligner.align(Rounding.roundToInt(width),
                            Rounding.roundToInt(Float.intBitsToFloat((int) (canvasScope.size() >> 32)) - startPadding - endPadding),
                            drawScope.getLayoutDirection()) + startPadding;
                    float halfWidth = width / 2.0F;
                    float center = left + halfWidth;
                    // Example: width 40, left 80 and a margin of 8 px give center 100 and a clip
                    // from 72 to 128, clamped to 0 and to the canvas width.
                    float clipStart = center - halfWidth - margin;
                    float clipLeft = clipStart < 0.0F ? 0.0F : clipStart;
                    float clipEnd = center + halfWidth + margin;
                    float canvasWidth = Float.intBitsToFloat((int) (canvasScope.size() >> 32));
                    float clipRight = clipEnd > canvasWidth ? canvasWidth : clipEnd;
                    float height = Float.intBitsToFloat((int) (0xffffffffL & packedSize));
                    // The vertical clip spans half the height above and below y = 0.
                    float top = -height / 2.0F;
                    float bottom = height / 2.0F;
                    DrawContextImpl context = canvasScope.drawContext;
                    long savedSize = context.getSize();
                    context.getCanvas().save();
                    try {
                        context.holder.context.getCanvas().clipRect(clipLeft, top, clipRight, bottom, 0);
                        drawScope.drawContent();
                    } finally {
                        // Restoring in finally puts the canvas and saved size back even if drawing
                        // the content throws.
                        DrawTransforms.restore(context, savedSize);
                    }
                } else {
                    drawScope.drawContent();
                }
                return Unit.INSTANCE;
            }
            // Delivers a loaded drawable only while the state still waits for this same request,
            // so late loads for an old key and repeat deliveries after a result are ignored.
            case 21: {
                String requestKey = (String) field0;
                ImageLoadState state = (ImageLoadState) field2;
                Function1 onLoaded = (Function1) field1;
                Drawable drawable = (Drawable) arg;
                if (Equality.same(requestKey, state.requestKey) && state.result == null) {
                    onLoaded.invoke(new DrawableImage(drawable));
                }
                return Unit.INSTANCE;
            }
            // Forwards a call by module and method name with the captured arguments to the React
            // instance.
            case 22: {
                String moduleName = (String) field0;
                String methodName = (String) field1;
                NativeArray args = (NativeArray) field2;
                ReactInstance instance = (ReactInstance) arg;
                instance.callFunctionOnModule(moduleName, methodName, args);
                return Unit.INSTANCE;
            }
            // Registers an entry under a key on first use and returns a DisposeAction for it;
            // reusing a key raises an illegal-state error.
            case 23: {
                StateRegistryHolder holder = (StateRegistryHolder) field0;
                Object key = field1;
                RegistryEntry entry = (RegistryEntry) field2;
                DisposableScope scope = (DisposableScope) arg;
                KeyedMap registries = holder.registries;
                if (!registries.containsKey(key)) {
                    // Saved state for the key is dropped before the new entry is registered, so
                    // the entry does not start from it.
                    holder.savedStates.remove(key);
                    registries.put(key, entry);
                    result = new DisposeAction(holder, key, entry, 3);
                } else {
                    Preconditions.throwIllegalState(Strings.wrap(key, "Key ", " was used multiple times "));
                }
                return result;
            }
            // Sets the content description and, only when the status is active, also the state
            // text.
            case 24: {
                String description = (String) field0;
                Status status = (Status) field1;
                String stateText = (String) field2;
                SemanticsReceiver receiver = (SemanticsReceiver) arg;
                SemanticsProps.setDescription(receiver, description);
                if (StatusChecks.isActive(status)) {
                    SemanticsKey key = SemanticsKeys.STATE;
                    PropertyRef property = SemanticsProps.properties[0];
                    receiver.set(key, stateText);
                }
                return Unit.INSTANCE;
            }
            // When the resolver handles the pointer changes, the input is consumed and handled is
            // set; it is never reset to false here, so it stays true for later calls.
            case 25: {
                ResolverHolder resolver = (ResolverHolder) field0;
                Log2 log = (Log2) field1;
                BooleanHolder handled = (BooleanHolder) field2;
                PointerInput input = (PointerInput) arg;
                if (resolver.handles(input.changes, log)) {
                    input.consume();
                    handled.element = true;
                }
                return Unit.INSTANCE;
            }
            // When the timer has run less than its duration, shifts its start time later by that
            // duration, then launches the timer block in either case.
            case 26: {
                TimerState timer = (TimerState) field0;
                TimerDuration timerDuration = (TimerDuration) field1;
                ContinuationHandler handler = (ContinuationHandler) field2;
                if (DurationMath.compare(timer.elapsed(), timerDuration.duration) < 0) {
                    long duration = timerDuration.duration;
                    AtomicReference startTime = timer.startTime;
                    // Shift the start time by the duration, retrying until the swap succeeds
                    retry:
                    while (true) {
                        Object current = startTime.get();
                        Long started = (Long) current;
                        if (started != null) {
                            // A duration of zero or less takes the illegal-argument path; a start
                            // time that was never set takes the illegal-state path.
                            if (duration > 0L) {
                                // Example: a start of 1000 and a duration converting to 5000 ms
                                // stores 6000.
                                Long updated = DurationMath.toMillis(duration) + started;
                                do {
                                    if (startTime.compareAndSet(current, updated)) {
                                        break retry;
                                    }
                                } while (startTime.get() == current);
                                continue;
                            }
                            Checks.illegalArgument("Cannot call addTime with a negative duration");
                            return result;
                        }
                        Preconditions.throwIllegalState("Start the timer with startTimer before calling addTime");
                        return result;
                    }
                }
                // The launch is reached both after a successful shift and when the elapsed time
                // already meets the duration.
                Coroutines.launch(timer, null, null, new TimerBlock(handler, null, 1), 3);
                result = Unit.INSTANCE;
                return result;
            }
            // Reports a layout for the argument, with NaN standing in for any missing coordinate.
            case 27: {
                LayoutTarget layoutTarget = (LayoutTarget) field0;
                Double x = (Double) field1;
                Double y = (Double) field2;
                layoutTarget.listener.onLayout(arg, x != null ? x.doubleValue() : Double.NaN, y != null ? y.doubleValue() : Double.NaN);
                return Unit.INSTANCE;
            }
            // Sets a slider value clamped to its range and snapped to a step, reporting whether it
            // changed.
            case 28: {
                SliderStateImpl slider = (SliderStateImpl) field0;
                Function1 onValueChange = (Function1) field1;
                VoidCallback onFinished = (VoidCallback) field2;
                float requested = (Float) arg;
                FloatRange range = slider.range;
                float start = range.start;
                float end = range.end;
                float value = Ranges.coerceIn(requested, start, end);
                int steps = slider.steps;
                // Snap the value to the nearest tick
                if (steps > 0) {
                    // With steps ticks inside the range there are steps + 1 segments and steps + 2
                    // candidates; if steps + 1 overflows to negative, snapping is skipped.
                    int segments = steps + 1;
                    if (segments >= 0) {
                        // bestDistance starts unbounded, so the nearest candidate is always taken;
                        // <= keeps the later candidate on a tie.
                        float bestDistance = Float.POSITIVE_INFINITY;
                        float bestValue = bestDistance;
                        int i = 0;
                        while (true) {
                            // Example: range 0 to 10 with 4 steps gives candidates 0, 2, 4, 6, 8,
                            // 10; a value of 5 is 1 from both 4 and 6 and snaps to 6.
                            float candidate = Interpolation.lerp(start, end, (float) i / segments);
                            float distance = candidate - value;
                            if (Math.abs(distance) <= bestDistance) {
                                bestDistance = Math.abs(distance);
                                bestValue = candidate;
                            }
                            if (i == segments) {
                                value = bestValue;
                                break;
                            }
                            i++;
                        }
                    }
                }
                // When the snapped value equals the current one, no callbacks run and false is
                // returned; otherwise onValueChange runs, followed by onFinished if present.
                if (value == slider.value.getAsFloat()) {
                    changed = false;
                } else {
                    onValueChange.invoke(value);
                    if (onFinished != null) {
                        onFinished.invoke();
                    }
                }
                return changed;
            }
            // Ends a drag: a zero-length drag applies the current drag handler, and the finish
            // handler runs only if the slider is no longer dragging; the offset argument is not
            // used.
            default: {
                SliderStateImpl slider = (SliderStateImpl) field0;
                ValueHolder dragHandler = (StateHolder) field1;
                ValueHolder finishHandler = (StateHolder) field2;
                OffsetValue offset = (OffsetValue) arg;
                slider.drag(0.0F, (Function1) dragHandler.getValue());
                if (!(Boolean) slider.isDragging.getValue()) {
                    VoidCallback onFinished = (VoidCallback) finishHandler.getValue();
                    if (onFinished != null) {
                        onFinished.invoke();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fixes the case to 5 (scroll forwarding with fling cancel); the scroll spec is accepted but
     * not stored.
     */
    public DispatchingLambda(DraggableState field0, ScrollSpec ignored, FlingHandler field1, AnimatableHolder field2) {
        this.caseIndex = 5;
        this.field0 = field0;
        this.field1 = field1;
        this.field2 = field2;
    }

    /**
     * Fixes the case to 26 (timer extension); the clock is accepted but not stored.
     */
    public DispatchingLambda(TimerState field0, TimerDuration field1, TimerClock ignored, ContinuationHandler field2) {
        this.caseIndex = 26;
        this.field0 = field0;
        this.field1 = field1;
        this.field2 = field2;
    }

    /**
     * General constructor: the caller supplies the case index and must pass fields of the types
     * that case casts to.
     */
    public DispatchingLambda(Object field0, Object field1, Object field2, int caseIndex) {
        this.caseIndex = caseIndex;
        this.field0 = field0;
        this.field1 = field1;
        this.field2 = field2;
    }

    /**
     * Takes the fields in the order field0, field2, field1 so the Function1 lands in field1, where
     * cases 16, 17 and 21 read it.
     */
    public DispatchingLambda(Object field0, Object field2, Function1 field1, int caseIndex) {
        this.caseIndex = caseIndex;
        this.field0 = field0;
        this.field2 = field2;
        this.field1 = field1;
    }

    /**
     * Fixes the case to 14 (focus semantics); the flag and the three strings are accepted but not
     * stored.
     */
    public DispatchingLambda(boolean enabled, String s0, String s1, String s2, FocusNode field0, FocusState field1, FocusRequester field2) {
        this.caseIndex = 14;
        this.field0 = field0;
        this.field1 = field1;
        this.field2 = field2;
    }
}
