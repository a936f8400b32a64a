/*
 * Gathers many unrelated callback and helper roles into one class. The int type chosen at
 * construction decides what object value holds, and most methods cast value to the one type they
 * expect, so a method called on an instance built for another role fails with ClassCastException.
 * The single-int constructor builds a fresh value for several types and takes
 * Choreographer.getInstance() for the rest; the other constructors take or wrap a value directly.
 * The roles cover building reflective accessors from declarations, forwarding to a file cache,
 * writing text units into a Parcel, collecting persistable values, resolving spacing insets into a
 * rectangle, and reacting to UI, result and event callbacks.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Parcel;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Choreographer;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import expo.modules.kotlin.views.ComposeFunctionHolder;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Pair;

import org.maplibre.android.log.Logger;

public class MultiDelegate implements DeclarationVisitor, FailureListener, ValueObserver, EventSink, ThumbnailSource,
        FunctionCopyBuilder, FileCacheDelegate, ActivityResultListener, ProgressListener, TypefaceCallback, ItemListener,
        SelectionListener {

    /**
     * Set lazily by getInstance and kept for later calls; it is public, so other code can also
     * replace it.
     */
    public static MultiDelegate instance;

    /**
     * Shared record with zero counts and both flags false, for callers that need an empty state.
     */
    public static final StateRecord EMPTY = new StateRecord(0, 0, 0, false, false);

    /**
     * Type 1 instance whose value is these nine floats in this order; toString reports "Bradford"
     * for it.
     */
    public static final MultiDelegate BRADFORD = new MultiDelegate(1, new float[]{
            0.8951f, -0.7502f, 0.0389f,
            0.2664f, 1.7135f, -0.0685f,
            -0.1614f, 0.0367f, 1.0296f});

    /**
     * Projection for queryThumbnail: only the thumbnail DATA column is read back.
     */
    public static final String[] DATA_COLUMN = new String[]{MediaStore.Images.Thumbnails.DATA};

    // State used by the behaviour selected through type.
    public Object value;

    // Selects which of the merged behaviours this instance provides.
    public final int type;


    /**
     * Stores value as given, so the caller must pass the object that the methods for this type
     * will cast it to.
     */
    public MultiDelegate(int type, Object value) {
        this.type = type;
        this.value = value;
    }

    /**
     * Type 29 gets a BoundedCache built with 500L, type 7 a counter at 0, type 27 an
     * access-ordered LinkedHashMap (iteration runs from least to most recently accessed), type 14
     * an empty deque, type 12 an empty map, type 9 one null Float slot per SpacingEdge, and type
     * 13 a DepthOrderedSet on the shared pool. Any other type gets the Choreographer, whose
     * getInstance needs a thread with a Looper.
     */
    public MultiDelegate(int type) {
        this.type = type;
        switch (type) {
            case 29:
                this.value = new BoundedCache(500L);
                break;
            case 7:
                this.value = new AtomicInteger(0);
                break;
            case 27:
                this.value = new LinkedHashMap(0, 0.75F, true);
                break;
            case 14:
                this.value = new ArrayDeque<>();
                break;
            case 12:
                this.value = new HashMap<>();
                break;
            case 9:
                this.value = new Float[SpacingEdge.values().length];
                break;

            case 13:
                this.value = new DepthOrderedSet(GeneralUtils.pool);
                break;

            default:
                this.value = Choreographer.getInstance();
                break;
        }
    }

    /**
     * The boolean is ignored and value stays null, so this instance only suits methods that never
     * read value.
     */
    public MultiDelegate(int type, boolean b) {
        this.type = type;
        this.value = null;
    }

    /**
     * Holds the manager weakly, so this listener does not keep it reachable; onEvent checks for
     * collection.
     */
    public MultiDelegate(EventManager manager) {
        this.type = 26;
        this.value = new WeakReference<>(manager);
    }

    /**
     * The HashMap constructor copies the builder's entries, so later changes to the builder do not
     * show in this unmodifiable view.
     */
    public MultiDelegate(SettingsBuilder builder) {
        this.type = 21;
        value = Collections.unmodifiableMap(new HashMap<>(builder.values));
    }

    /**
     * Synchronized, so concurrent first calls create only one instance; it has type 0 and a null
     * value.
     */
    public static synchronized MultiDelegate getInstance() {
        if (instance == null) {
            instance = new MultiDelegate(0, false);
        }
        return instance;
    }

    /**
     * The heading flag is always false; only the selection state and the row and column positions
     * and spans come from the caller.
     */
    public static MultiDelegate obtainCollectionItem(boolean selected, int rowIndex, int rowSpan, int columnIndex, int columnSpan) {

        return new MultiDelegate(3,
                AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan,
                        false, selected
                )
        );

    }

    /**
     * This and the other FunctionCopyBuilder setters ignore their argument and return this for
     * chaining; build then returns the function stored in value.
     */
    @Override
    public FunctionCopyBuilder setModality(ModalityKind modality) {
        return this;
    }

    @Override
    public void onStarted(Object item) {
        // Nothing to do for this event.
    }

    @Override
    public FunctionCopyBuilder markSignatureChanged() {
        return this;
    }

    @Override
    public FunctionCopyBuilder setVisibility(VisibilityKind visibility) {
        return this;
    }

    /**
     * Picks an accessor class from mutability and receiver count. For example, a mutable property
     * with only an extension receiver gives a count of 1 and a MutablePropertyOneReceiver. Every
     * accessor shares the DeclarationContainer held in value.
     */
    @Override
    public Object visitProperty(PropertyDeclaration property, Object continuation) {

        DeclarationContainer lock = (DeclarationContainer) value;

        // Each receiver that is present adds one, so the count is 0, 1 or 2.
        int receiverCount = (property.dispatchReceiver != null ? 1 : 0) + (property.extensionReceiver != null ? 1 : 0);
        Object accessor = property.mutable
                ? (receiverCount == 0
                ? new MutablePropertyNoReceiver(lock, property)
                : receiverCount == 1
                ? new MutablePropertyOneReceiver(lock, property)
                : receiverCount == 2
                ? new MutablePropertyTwoReceivers(lock, property)
                : null)
                : (receiverCount == 0
                ? new PropertyNoReceiver(lock, property)
                : receiverCount == 1
                ? new PropertyOneReceiver(lock, property)
                : receiverCount == 2
                ? new PropertyTwoReceivers(lock, property)
                : null);
        // Reports the property through ReflectionErrors when no accessor class matched.
        if (accessor == null) {
            ReflectionErrors.unsupported(property, "Unsupported property: ");
        }
        return accessor;


    }

    /**
     * Constructors, getters and setters also come here, so all of them become ReflectedFunction
     * over the same container.
     */
    @Override
    public Object visitFunction(FunctionDeclaration function, Object continuation) {
        return new ReflectedFunction((DeclarationContainer) value, function);
    }

    @Override
    public FunctionCopyBuilder preserveSource() {
        return this;
    }

    @Override
    public FunctionCopyBuilder setKind(MemberKind kind) {
        return this;
    }

    /**
     * Modules and the other declaration kinds that return null produce no accessor from this
     * visitor.
     */
    @Override
    public Object visitModule(ModuleDeclaration module, Object continuation) {
        return null;
    }

    /**
     * Reads the DATA column of thumbnails with kind 1 whose image_id is the last path segment of
     * uri; a uri ending in "/42" queries image_id = "42". The caller owns the returned Cursor and
     * must close it.
     */
    @Override
    public Cursor queryThumbnail(Uri uri) {
        return ((ContentResolver) value).query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, DATA_COLUMN, "kind = 1 AND image_id = ?",
                new String[]{uri.getLastPathSegment()}, null);
    }

    @Override
    public FunctionCopyBuilder setReturnType(TypeModel returnType) {
        return this;
    }

    @Override
    public Object visitPackageFragment(PackageFragmentDeclaration fragment, Object continuation) {
        return null;
    }

    @Override
    public void onStateChanged(int i) {

    }

    /**
     * Forwards to the FileCache held in value, as getFile and clear do.
     */
    @Override
    public void delete(CacheKey key) {
        ((FileCache) value).delete(key);
    }

    @Override
    public void onProgressChanged(int i, float v) {

    }

    @Override
    public Object visitConstructor(ConstructorDeclaration constructor, Object continuation) {
        return visitFunction(constructor, continuation);
    }

    @Override
    public void onValueChanged(Object o) {
        // Type 8 drives a title controller; every other type treats value as a status panel that
        // shows transient text.
        switch (type) {
            case 8:
                CharSequence subtitle = (CharSequence) o;

                TitleController controller = (TitleController) value;

                // A null subtitle returns early and leaves the pending value untouched.
                if (subtitle == null) return;
                if (controller.isActive()) {
                    controller.applySubtitle(subtitle);
                }
                // Cleared whether or not the controller was active, so an inactive controller
                // drops this subtitle.
                controller.pendingSubtitle.setValue(null);
                break;
            default:
                CharSequence text = (CharSequence) o;

                StatusPanel panel = (StatusPanel) value;
                Handler handler = panel.handler;
                ClearTextTask clearTask = panel.clearTask;
                // Cancelling the queued clear first restarts the timer on each message: texts
                // shown at 0 ms and 1500 ms stay until 3500 ms.
                handler.removeCallbacks(clearTask);
                TextView messageView = panel.messageView;
                if (messageView != null) {
                    messageView.setText(text);
                }
                // The clear task is posted even when messageView is null.
                handler.postDelayed(clearTask, 2000L);
                break;
        }
    }

    @Override
    public FunctionCopyBuilder dropOriginal() {
        return this;
    }

    /**
     * @param node the node to be added
     */
    public void add(TreeNode node) {
        // Adding needs an attached node; otherwise throwIllegalState is called before the set is
        // touched.
        if (!node.isAttached()) {
            Preconditions.throwIllegalState("DepthSortedSet.add called on an unattached node");
        }
        ((DepthOrderedSet) value).add(node);
    }

    @Override
    public FunctionDeclaration build() {
        // Returns value cast to BuiltFunction, unchanged by the setter calls, since none of them
        // stores anything.
        return (BuiltFunction) value;
    }

    @Override
    public FunctionCopyBuilder setValueParameters(List list) {
        return this;
    }

    @Override
    public void clear() {
        ((FileCache) value).clear();
    }

    @Override
    public File getFile(CacheKey key) {
        return ((FileCache) value).getFile(key);
    }

    @Override
    public Object visitGetter(PropertyGetterDeclaration getter, Object continuation) {
        return visitFunction(getter, continuation);
    }

    @Override
    public void onResult(Object o) {
        // Matches the result to the last pending record taken from the host, then hands it to the
        // fragment found by that record's who.
        ActivityOutcome result = (ActivityOutcome) o;

        FragmentHost host = (FragmentHost) value;
        String who;

        // With no pending record the result is logged and dropped.
        PendingResultRecord pendingFragmentActivityResult = host.pendingResults.pollLast();
        if (pendingFragmentActivityResult == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
            return;
        }
        who = pendingFragmentActivityResult.who;
        int requestCode = pendingFragmentActivityResult.requestCode;

        HostedFragment targetFragment = host.store.findByWho(who);
        // An unknown who also only logs, and the pending record is already consumed.
        if (targetFragment == null) {
            Log.w("FragmentManager",
                    "Activity result delivered for unknown Fragment " + who);
        } else {
            targetFragment.deliverActivityResult(requestCode, result.resultCode, result.data);
        }
    }

    @Override
    public Object visitValueParameter(ValueParameterDeclaration parameter, Object continuation) {
        return null;
    }

    @Override
    public Object visitClass(ClassDeclaration declaration, Object continuation) {
        return null;
    }

    @Override
    public void onEvent(StateEvent event) {
        // An empty reference means the manager was collected, so the event is dropped without
        // error.
        EventManager manager = ((WeakReference<EventManager>) value).get();
        if (manager == null) {
            return;
        }
        // Passes the event content with true to the manager's dispatch.
        manager.dispatch(event.content(), true);
    }

    @Override
    public Object visitReceiverParameter(ReceiverParameterDeclaration receiver, Object continuation) {
        return null;
    }

    @Override
    public FunctionCopyBuilder setReceiverParameter(ReceiverParameterDeclaration receiver) {
        return this;
    }

    @Override
    public FunctionCopyBuilder hideOnClash() {
        return this;
    }

    @Override
    public void onUpdated(Object r) {
        // Nothing to do for this event.
    }

    @Override
    public void put(CacheKey key, DrawContext writer) {
        FileCache cache = (FileCache) value;
        // Deleting first makes the write replace any existing entry for the key instead of adding
        // beside it.
        cache.delete(key);
        cache.put(key, writer);
    }

    @Override
    public void onFinished(Object r) {
        // Nothing to do for this event.
    }

    @Override
    public Object visitSetter(PropertySetterDeclaration setter, Object continuation) {
        return visitFunction(setter, continuation);
    }

    @Override
    public FunctionCopyBuilder hideFromResolution() {
        return this;
    }

    @Override
    public FunctionCopyBuilder substitutionOnly() {
        return this;
    }

    @Override
    public FunctionCopyBuilder setName(DeclarationName name) {
        return this;
    }

    @Override
    public void onTypefaceRetrieved(Typeface typeface) {
        FontState font = (FontState) value;
        // The font is refreshed with false only when applyTypeface reports true.
        if (font.applyTypeface(typeface)) {
            font.refresh(false);
        }
    }

    @Override
    public String toString() {
        switch (type) {
            case 1:
                return "Bradford";
            case 24:
                DelegatedStore store = (DelegatedStore) value;
                // Type 24 prints the store followed by the key set of the map read from its
                // storage under PROPERTIES[0].
                return store + ": " + ((Map) ContextMap.getValue(store.storage, DelegatedStore.PROPERTIES[0])).keySet();
            case 13:
                DepthOrderedSet depthSortedSet = (DepthOrderedSet) value;
                return depthSortedSet.toString();
        }
        // Types without a case use Object's default text.
        return super.toString();
    }

    @Override
    public Object visitPackageView(PackageViewDeclaration packageView, Object continuation) {
        return null;
    }

    @Override
    public Object visitTypeAlias(TypeAliasDeclaration typeAlias, Object continuation) {
        return null;
    }

    @Override
    public FunctionCopyBuilder setSubstitution(SubstitutionModel substitution) {
        return this;
    }

    @Override
    public FunctionCopyBuilder copyOverrides() {
        return this;
    }

    @Override
    public Object visitTypeParameter(TypeParameterDeclaration typeParameter, Object continuation) {
        return null;
    }

    @Override
    public void onSelected(int i) {

    }

    @Override
    public FunctionCopyBuilder setOwner(DeclarationOwner owner) {
        return this;
    }

    /**
     * Has the same attachment check as add and returns the set's result for removing the node.
     */
    public boolean remove(TreeNode node) {
        if (!node.isAttached()) {
            Preconditions.throwIllegalState("DepthSortedSet.remove called on an unattached node");
        }
        return ((DepthOrderedSet) value).remove(node);
    }

    /**
     * Wraps the map held in value, then validates it through checkSerializable before returning.
     */
    public PersistableData copyMap() {
        PersistableData data = new PersistableData((HashMap) value);
        PersistableData.checkSerializable(data);
        return data;
    }

    /**
     * The two write methods below append to the Parcel held in value in call order, so a reader
     * must consume them in the same order.
     */
    public void writeByte(byte b) {
        ((Parcel) value).writeByte(b);
    }

    public void writeFloat(float v) {
        ((Parcel) value).writeFloat(v);
    }

    // Writes the unit type as 0, 1 or 2, followed by the value unless the type is unspecified.
    public void writeEncodedLong(long enc) {
        long unitType = PackedTextUnit.unitType(enc);
        // Unit types other than the three compared constants fall through to byte 0.
        byte b = (TextUnitKind.sameAs(unitType, 0)) ? (byte) 0
                : (TextUnitKind.sameAs(unitType, 0x100000000L)) ? (byte) 1
                : (TextUnitKind.sameAs(unitType, 0x200000000L)) ? (byte) 2
                : 0;
        writeByte(b);

        // A reader must read the byte first, since the float only follows when the unit type is
        // not the first constant; for example, the second constant writes byte 1 and then the
        // float.
        unitType = PackedTextUnit.unitType(enc);
        if (!TextUnitKind.sameAs(unitType, 0)) {
            writeFloat(PackedTextUnit.value(enc));
        }

    }

    /**
     * Registers a property under the key's name with two type descriptors, a holder type and then
     * String, and returns a NamedProp carrying that name.
     */
    public Object registerProperty(SemanticsKey key) {

        ViewDefinitionBuilder semanticsPropertyReceiver = (ViewDefinitionBuilder) value;
        String name = key.getName();

        // Cached type descriptors are reused; on a miss the type is resolved and wrapped.
        Pair holderKey = new Pair<>(ReflectionSupport.factory.kotlinClass(ComposeFunctionHolder.class), Boolean.FALSE);
        // The cache key is the Kotlin class paired with false.
        TypeDescriptor holderType = TypeCache.entries.get(holderKey);
        if (holderType == null) {
            Object attempt;
            try {
                JavaTypeRef javaType = TypeConversions.toJavaType(TypeFactory.create(ComposeFunctionHolder.class, false,
                        Arrays.asList(new TypeArgument[]{TypeFactory.argument(ComposableScope.class, false, null)})));
                attempt = new ResolvedType(javaType, TypeOrigin.COMPOSE_FUNCTION_HOLDER);
            } catch (Throwable e) {
                attempt = new FailureResult(e);
            }
            ResolvedType resolved = (ResolvedType) (attempt instanceof FailureResult ? null : attempt);
            if (resolved == null) {
                resolved = LazyTypes.fromType(ReflectionSupport.typeWithArgument(ComposeFunctionHolder.class,
                        TypeProjections.invariant(ReflectionSupport.typeOf(ComposableScope.class))));
            }
            holderType = new TypeDescriptor(resolved, null);
        }

        Pair stringKey = new Pair<>(ReflectionSupport.factory.kotlinClass(String.class), Boolean.FALSE);
        // Uses the same lookup, try and fallback steps as the holder type, but for String.
        TypeDescriptor stringType = TypeCache.entries.get(stringKey);
        if (stringType == null) {
            Object attempt;
            try {
                JavaTypeRef javaType = TypeConversions.toJavaType(TypeFactory.STRING);
                attempt = new ResolvedType(javaType, TypeOrigin.STRING);
            } catch (Throwable e) {
                attempt = new FailureResult(e);
            }
            ResolvedType resolved = (ResolvedType) (attempt instanceof FailureResult ? null : attempt);
            ResolvedType stringResolved = resolved == null ? LazyTypes.fromType(ReflectionSupport.typeOf(String.class)) : resolved;
            stringType = new TypeDescriptor(stringResolved, null);
        }

        // The order matters: the holder descriptor comes first and the String descriptor second.
        semanticsPropertyReceiver.registerProp(name, new TypeDescriptor[]{holderType, stringType});
        return new NamedProp(key.getName());
    }

    @Override
    public void onFailure(Exception e) {
        // Only logs the failure through the map library's Logger; no retry is started.
        Logger.e("Mbgl-LocationComponent", "Failed to obtain last location update", e);
    }

    /**
     * Stores obj in the map held in value. Null keeps the key with a null entry; boxed scalars,
     * String and their boxed arrays are stored as they are; primitive arrays are converted by the
     * PersistableData box helpers, so int[]{1, 2} is stored through boxInts. Other classes are
     * passed to rejectArgument.
     */
    public void putValue(Object obj, String key) {
        HashMap map = (HashMap) value;
        if (obj == null) {
            map.put(key, null);
        } else {
            Class klass = obj.getClass();
            // The class must match exactly, because these are == comparisons of Class objects.
            if (klass == Boolean.class || klass == Byte.class || klass == Integer.class || klass == Long.class ||
                    klass == Float.class || klass == Double.class || klass == String.class || klass == Boolean[].class ||
                    klass == Byte[].class || klass == Integer[].class || klass == Long[].class || klass == Float[].class ||
                    klass == Double[].class || klass == String[].class) {
                map.put(key, obj);
            } else if (klass == boolean[].class) {
                map.put(key, PersistableData.boxBooleans((boolean[]) obj));
            } else if (klass == byte[].class) {
                map.put(key, PersistableData.boxBytes((byte[]) obj));
            } else if (klass == int[].class) {
                map.put(key, PersistableData.boxInts((int[]) obj));
            } else if (klass == long[].class) {
                map.put(key, PersistableData.boxLongs((long[]) obj));
            } else if (klass == float[].class) {
                map.put(key, PersistableData.boxFloats((float[]) obj));
            } else if (klass == double[].class) {
                map.put(key, PersistableData.boxDoubles((double[]) obj));
            } else {
                Preconditions.rejectArgument("Key ", key, " has invalid type ", klass);
            }
        }
    }

    /**
     * Each key is cast to String, so a non-String key throws ClassCastException partway through
     * and leaves the entries already copied in place.
     */
    public void putAllValues(HashMap map) {
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String key = (String) entry.getKey();
            putValue(entry.getValue(), key);
        }
    }


    /**
     * Turns per-edge insets into a RectF for a resolved layout direction. Each side takes the
     * first non-null slot along a fallback chain and uses 0 when every slot is null. Vertical
     * sides follow block edge, physical edge, BLOCK, VERTICAL, then ALL.
     */
    public RectF getRectForDirection(Context context, int direction) {
        float right;
        float top;
        float bottom;
        float bottomInset;
        Float[] spacingInsets = (Float[]) value;
        float left = 0.0f;

        if (direction != View.LAYOUT_DIRECTION_LTR) {
            if (direction == View.LAYOUT_DIRECTION_RTL) {
                // When the preference is absent it defaults to true.
                boolean pref = context.getSharedPreferences("com.facebook.react.modules.i18nmanager.I18nUtil",
                        Context.MODE_PRIVATE).getBoolean("RCTI18nUtil_makeRTLFlipLeftAndRightStyles", true);
                // The flip preference decides which physical side backs the end and start insets.
                SpacingEdge endFallback = pref ? SpacingEdge.RIGHT : SpacingEdge.LEFT;
                SpacingEdge startFallback = pref ? SpacingEdge.LEFT : SpacingEdge.RIGHT;
                // In RTL the end inset becomes left. For example, with the preference true and
                // only RIGHT=8 and ALL=2 set, end falls back to RIGHT, giving left 8, and start
                // falls through LEFT and HORIZONTAL to ALL, giving right 2.
                Float end = spacingInsets[SpacingEdge.END.ordinal()];
                if (end == null && (end = spacingInsets[endFallback.ordinal()]) == null && (end = spacingInsets[SpacingEdge.HORIZONTAL.ordinal()]) == null && (end = spacingInsets[SpacingEdge.ALL.ordinal()]) == null) {
                    end = 0.0f;
                }
                Float blockStart = spacingInsets[SpacingEdge.BLOCK_START.ordinal()];
                if (blockStart == null && (blockStart = spacingInsets[SpacingEdge.TOP.ordinal()]) == null && (blockStart = spacingInsets[SpacingEdge.BLOCK.ordinal()]) == null && (blockStart = spacingInsets[SpacingEdge.VERTICAL.ordinal()]) == null && (blockStart = spacingInsets[SpacingEdge.ALL.ordinal()]) == null) {
                    blockStart = 0.0f;
                }
                Float start = spacingInsets[SpacingEdge.START.ordinal()];
                if (start == null && (start = spacingInsets[startFallback.ordinal()]) == null && (start = spacingInsets[SpacingEdge.HORIZONTAL.ordinal()]) == null && (start = spacingInsets[SpacingEdge.ALL.ordinal()]) == null) {
                    start = 0.0f;
                }
                Float blockEnd = spacingInsets[SpacingEdge.BLOCK_END.ordinal()];
                if (blockEnd == null && (blockEnd = spacingInsets[SpacingEdge.BOTTOM.ordinal()]) == null && (blockEnd = spacingInsets[SpacingEdge.BLOCK.ordinal()]) == null && (blockEnd = spacingInsets[SpacingEdge.VERTICAL.ordinal()]) == null && (blockEnd = spacingInsets[SpacingEdge.ALL.ordinal()]) == null) {
                    bottomInset = 0.0f;
                } else {
                    bottomInset = blockEnd;
                }
                left = end;
                right = start;
                top = blockStart;
                bottom = bottomInset;
            } else {
                // Directions other than LTR and RTL, such as inherit or locale, are rejected here;
                // null is returned if that call returns.
                Preconditions.throwIllegalState("Expected resolved layout direction");
                return null;
            }
        } else {
            // In LTR the chains are START, LEFT, HORIZONTAL, ALL for left and END, RIGHT,
            // HORIZONTAL, ALL for right.
            Float start = spacingInsets[SpacingEdge.START.ordinal()];
            if (start == null && (start = spacingInsets[SpacingEdge.LEFT.ordinal()]) == null && (start = spacingInsets[SpacingEdge.HORIZONTAL.ordinal()]) == null && (start = spacingInsets[SpacingEdge.ALL.ordinal()]) == null) {
                start = 0.0f;
            }
            Float blockStart = spacingInsets[SpacingEdge.BLOCK_START.ordinal()];
            if (blockStart == null && (blockStart = spacingInsets[SpacingEdge.TOP.ordinal()]) == null && (blockStart = spacingInsets[SpacingEdge.BLOCK.ordinal()]) == null && (blockStart = spacingInsets[SpacingEdge.VERTICAL.ordinal()]) == null && (blockStart = spacingInsets[SpacingEdge.ALL.ordinal()]) == null) {
                blockStart = 0.0f;
            }
            Float end = spacingInsets[SpacingEdge.END.ordinal()];
            if (end == null && (end = spacingInsets[SpacingEdge.RIGHT.ordinal()]) == null && (end = spacingInsets[SpacingEdge.HORIZONTAL.ordinal()]) == null && (end = spacingInsets[SpacingEdge.ALL.ordinal()]) == null) {
                end = 0.0f;
            }
            Float blockEnd = spacingInsets[SpacingEdge.BLOCK_END.ordinal()];
            if (blockEnd == null && (blockEnd = spacingInsets[SpacingEdge.BOTTOM.ordinal()]) == null && (blockEnd = spacingInsets[SpacingEdge.BLOCK.ordinal()]) == null && (blockEnd = spacingInsets[SpacingEdge.VERTICAL.ordinal()]) == null && (blockEnd = spacingInsets[SpacingEdge.ALL.ordinal()]) == null) {
                blockEnd = 0.0f;
            }
            left = start;
            bottom = blockEnd;
            top = blockStart;
            right = end;
        }
        // RectF holds insets here, so right and bottom are amounts and not coordinates.
        return new RectF(left, top, right, bottom);
    }
}
