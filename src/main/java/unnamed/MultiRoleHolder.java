/*
 * Bundles many unrelated roles into one holder type: RecyclerView child bookkeeping, emoji
 * matching over a code-point trie, a recording node applier that queues op codes and replays them,
 * map marker placement and style parsing, upload job scheduling, image header probing, object
 * pooling, sign-in storage, file caching, a name=value string builder and constraint-layout
 * measuring. Constructors fix the scope and fill value, second and third with the objects that
 * role needs, and the methods of that role read them back by cast. Some roles depend on others in
 * the same class: get() builds a scope-15 upload scheduler, the emoji constructor calls
 * findEmojiMatch, and the RecyclerView methods keep the hidden list in third aligned with the bit
 * bucket in second.
 */
package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ClipDescription;
import android.content.ComponentName;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.ImageHeaderParser;
import com.facebook.react.bridge.Dynamic;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.gson.JsonArray;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.locks.ReentrantLock;
import java.util.zip.Adler32;

import javax.inject.Provider;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;

import org.json.JSONException;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.MapView;

/**
 * One holder whose three Object fields (value, second, third) take a different meaning per
 * scope; each method only works on an instance built by the matching constructor, and casts fail
 * with ClassCastException otherwise.
 */
public final class MultiRoleHolder implements ObjectPool, ImageDataReader, ContentInfoSource, CompletionListener, NodeApplier, InstanceProvider {
   /**
    * Singleton built lazily by getInstance with scope 0, so it takes the sign-in storage branch of
    * the Context constructor.
    */
   public static MultiRoleHolder instance;
   public Object value;
   /**
    * Set once per constructor; toString, get() and the int-only constructor switch on it, while
    * other methods go by what the fields hold.
    */
   public final int scope;
   public Object third;
   public Object second;

   /**
    * Scope 27 gets three empty weak-keyed maps; any other scope leaves all three fields null.
    */
   public MultiRoleHolder(int scope) {
      this.scope = scope;
      switch (scope) {
         case 27:
            this.value = new WeakHashMap();
            this.second = new WeakHashMap();
            this.third = new WeakHashMap();
            return;
         default:
            this.value = null;
      }
   }

   public MultiRoleHolder(MetadataRepo embeddedEmojiTable, SpanFactory textParser, GlyphChecker glyphChecker, Set emojiExceptions) {
      this.scope = 10;
      this.value = textParser;
      // second must hold the trie before the loop below, because findEmojiMatch reads its root
      // from second.
      this.second = embeddedEmojiTable;
      this.third = glyphChecker;
      if (!emojiExceptions.isEmpty()) {
         // Each exception is a code-point array made into a string and matched once with
         // maxEmojiCount 1 and replaceAll true, so hasGlyphs is never consulted and third is not
         // read here.
         for (int[] emoji : (Set<int[]>) emojiExceptions) {
            // This String constructor takes code points, so an array of 2 code points may yield up
            // to 4 chars.
            String emojiString = new String(emoji, 0, emoji.length);
            MatchRecorder emojiMatchStop = new MatchRecorder(emojiString, 1);
            this.findEmojiMatch(emojiString, 0, emojiString.length(), 1, true, emojiMatchStop);
         }
      }

   }


   /**
    * Stores the three objects in field order; get() uses it to build the scope-15 upload scheduler
    * with context, store and schedule.
    */
   public MultiRoleHolder(int scope, Object first, Object second, Object third, boolean unused) {
      this.scope = scope;
      this.value = first;
      this.second = second;
      this.third = third;
   }

   /**
    * Scope 9 keeps the context in third; any other scope loads the saved sign-in account and
    * its options from storage.
    */
   public MultiRoleHolder(Context context, int scope) {
      this.scope = scope;
      switch (scope) {
         case 9:
            // This branch leaves value null.
            this.second = new TypedHolder(29);
            this.third = context;
            break;
         default:
            // value keeps the storage for clearPreferences, second the saved account and third the
            // parsed options; clearPreferences later nulls the last two.
            SignInStorage storage = SignInStorage.getInstance(context);
            this.value = storage;
            this.second = storage.getSavedAccount();
            String accountId = storage.getFromStore("defaultGoogleSignInAccount");
            GoogleSignInOptions options = null;
            // Options are looked up under a key prefixed with the stored account id; an empty or
            // missing id, a missing entry, or unparsable JSON all leave third null.
            if (!TextUtils.isEmpty(accountId)) {
               String serialized = storage.getFromStore(SignInStorage.prefixedKey("googleSignInOptions", accountId));
               if (serialized != null) {
                  try {
                     options = GoogleSignInOptions.fromJson(serialized);
                  } catch (JSONException ignored) {
                  }
               }
            }

            this.third = options;
      }

   }

   /**
    * Deletes a whole GlyphSpan in one key press when the cursor touches it. forwardDelete selects which edge
    * counts: true matches a span that starts at the cursor, false one that ends there. A cursor
    * strictly inside a span also matches. Returns false with any modifier held, with a non-empty
    * selection, or with no cursor (-1).
    */
   public static boolean deleteSpanOnKey(Editable editable, KeyEvent keyEvent, boolean forwardDelete) {
      if (!KeyEvent.metaStateHasNoModifiers(keyEvent.getMetaState())) {
         return false;
      } else {
         int selectionStart = Selection.getSelectionStart(editable);
         int selectionEnd = Selection.getSelectionEnd(editable);
         // Only a collapsed cursor qualifies; a range selection or a missing one (-1) falls
         // through to false.
         if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
            GlyphSpan[] spans = editable.getSpans(selectionStart, selectionEnd, GlyphSpan.class);
            if (spans != null && spans.length > 0) {
               for (GlyphSpan span : spans) {
                  int spanStart = editable.getSpanStart(span);
                  int spanEnd = editable.getSpanEnd(span);
                  // && binds tighter than ||, so this reads (forward and at start) or (not forward and at end)
                  // or (strictly inside).
                  if (forwardDelete && spanStart == selectionStart || !forwardDelete && spanEnd == selectionStart ||
                          selectionStart > spanStart && selectionStart < spanEnd) {
                     // Example: a span over [3,6) with the cursor at 6 and forwardDelete false
                     // deletes chars 3 to 5 in one step; the first matching span in getSpans order
                     // wins.
                     editable.delete(spanStart, spanEnd);
                     return true;
                  }
               }
            }

            return false;
         } else {
            return false;
         }
      }
   }



   /**
    * Keeps the application context rather than the caller's, and builds the holder only on the
    * first call.
    */
   public static synchronized MultiRoleHolder getInstance(Context context) {
      Context applicationContext = context.getApplicationContext();
      synchronized (MultiRoleHolder.class) {
         if (instance == null) {
            instance = new MultiRoleHolder(applicationContext, 0);
         }
         return instance;
      }
   }

   /**
    * second marks, per raw child offset, which children are hidden; third lists the hidden views
    * themselves, so the two must change together.
    */
   public MultiRoleHolder(RecyclerCallback provider) {
      this.scope = 6;
      this.value = provider;
      this.second = new BitBucket();
      this.third = new ArrayList();
   }

   public void addChildView(View child, int index, boolean disappearing) {
      RecyclerView recyclerView = ((RecyclerCallback) this.value).recyclerView;
      int offset;
      if (index < 0) {
         offset = recyclerView.getChildCount();
      } else {
         offset = this.getOffsetPosition(index);
      }

      ((BitBucket) this.second).insert(offset, disappearing);
      // The bit is inserted at the same offset the view goes to, keeping the bucket aligned with
      // the RecyclerView's children; a negative index appends after all children, hidden ones
      // included.
      if (disappearing) {
         this.addHiddenView(child);
      }

      recyclerView.addView(child, offset);
      RecyclerView.getChildViewHolderInt(child);
   }

   /**
    * Reattaches a detached view at a visible index; a child whose holder is neither tmp-detached
    * nor ignored is reported through Checks.failWithDetail and not attached.
    */
   public void attachViewWithParams(View view, int index, ViewGroup.LayoutParams layoutParams, boolean isMarkedForRemoval) {
      RecyclerView recyclerView = ((RecyclerCallback) this.value).recyclerView;
      int offset;
      if (index < 0) {
         offset = recyclerView.getChildCount();
      } else {
         offset = this.getOffsetPosition(index);
      }

      ((BitBucket) this.second).insert(offset, isMarkedForRemoval);
      if (isMarkedForRemoval) {
         this.addHiddenView(view);
      }
      ItemHolder childViewHolder = RecyclerView.getChildViewHolderInt(view);
      if (childViewHolder != null) {
         if (!childViewHolder.isTmpDetached() && !childViewHolder.shouldIgnore()) {
            Checks.failWithDetail(new StringBuilder("Called attach on a child which is not detached: ").append(childViewHolder), recyclerView.exceptionLabel());
            return;
         } else {
            // -257 is ~256, clearing the tmp-detached flag that detachViewAt sets with
            // addFlags(256).
            childViewHolder.flags &= -257;
         }
      }
      RecyclerView.attachViewToParent(recyclerView, view, offset, layoutParams);
   }

   /**
    * Assembles a BuiltEntry from the string in value, the Long in second and the payload in third.
    */
   public BuiltEntry build() {
      if ("".isEmpty()) {
         return new BuiltEntry((String) this.value, (Long) this.second, (EntryPayload) this.third);
      } else {
         Preconditions.throwIllegalState("Missing required properties:".concat(""));
         return null;
      }
   }

   /**
    * Moves the temp file (second) to the cache path for key value. It stamps the modification
    * time with the time taken before the move, and only if the target exists afterwards.
    */
   public CachedFile cacheFile(CacheKey key) {
      try {
         key.getClass();
         FileCache cache = (FileCache) this.third;
         cache.clock.getClass();
         // Taken before the move, so the stamped time is when caching began, not when the move
         // finished.
         long now = System.currentTimeMillis();
         File target = cache.fileFor((String) this.value);
         try {
            if (false) {
               throw (FileMoveException) null;
            }
            FileOps.move((File) this.second, target);
         } catch (FileMoveException moveException) {
            moveException.getCause();
            cache.logger.getClass();
            throw moveException;
         }
         // The timestamp is applied only when the target exists after the move; setLastModified's
         // result is not checked.
         if (target.exists()) {
            target.setLastModified(now);
         }
         return new CachedFile(target);
      } catch (Throwable thrown) {
         // rethrow passes the throwable on unchanged, checked exceptions included, without
         // wrapping it.
         throw rethrow(thrown);
      }
   }

   /**
    * Drops the slot from the bucket and flags the holder with 256 (tmp-detached) before RecyclerView
    * removes the view. Detaching a child that is already detached is reported and nothing else is
    * done.
    */
   public void detachViewAt(int index) {
      // The visible index is converted to a raw child offset first, and the bucket bit at that
      // offset is dropped before the view is detached.
      int offset = this.getOffsetPosition(index);
      ((BitBucket) this.second).remove(offset);
      RecyclerView recyclerView = ((RecyclerCallback) this.value).recyclerView;
      View child = recyclerView.getChildAt(offset);
      if (child != null)
      {
         ItemHolder holder = RecyclerView.getChildViewHolderInt(child);
         if (holder != null)
         {
            if (holder.isTmpDetached() && !holder.shouldIgnore()) {
               Checks.failWithDetail(new StringBuilder("called detach on an already detached child ").append(holder), recyclerView.exceptionLabel());
               return;
            }
            // Sets 256 so attachViewWithParams accepts this child later and clears the flag again.
            holder.addFlags(256);
         }
      }
      RecyclerView.detachViewFromParent(recyclerView, offset);
   }

   /**
    * Returns the first visible marker whose bounds, from its top-left corner plus
    * content size, contain the point. Because list order decides, earlier entries win where
    * markers overlap. Returns null if none contains it.
    */
   public MarkerEntry findMarkerAt(PointF location) {
      for (MarkerEntry entry : (ArrayList<MarkerEntry>) this.third) {
         MarkerContentView markerView = entry.view;
         if (markerView.getVisibility() == View.VISIBLE) {
            Pair contentSize = markerView.getContentSize();
            float width = ((Number) contentSize.getFirst()).floatValue();
            float height = ((Number) contentSize.getSecond()).floatValue();
            // Example: a view at (100, 50) with content size 40x20 spans [100,140) by [50,70);
            // RectF.contains includes left and top edges, excludes right and bottom, and never
            // matches a zero-sized rectangle.
            if (new RectF(markerView.getX(), markerView.getY(), markerView.getX() + width, markerView.getY() + height).contains(location.x, location.y)) {
               return entry;
            }
         }
      }

      return null;
   }

   /**
    * Returns the keys of the styles map in second in the map's iterator order; an empty map gives
    * an empty list.
    */
   public ArrayList keysToList() {
      ReadableMapKeySetIterator iterator = ((ReadableMap) this.second).keySetIterator();
      ArrayList keys = new ArrayList();

      while (iterator.hasNextKey()) {
         keys.add(iterator.nextKey());
      }

      return keys;
   }

   /**
    * Maps a visible index to its raw offset; when getOffsetPosition gives -1, ViewGroup.getChildAt
    * returns null.
    */
   public View getViewAt(int index) {
      int offset = this.getOffsetPosition(index);
      return ((RecyclerCallback) this.value).recyclerView.getChildAt(offset);
   }

   /**
    * Raw child count minus the number of hidden views in third.
    */
   public int getVisibleChildCount() {
      return ((RecyclerCallback) this.value).recyclerView.getChildCount() - ((ArrayList) this.third).size();
   }

   /**
    * Converts an index that counts only non-hidden children into a raw child offset, or -1 for a
    * negative index or one past the last visible child.
    */
   public int getOffsetPosition(int index) {
      BitBucket bucket = (BitBucket) this.second;
      if (index >= 0)
      {
         int childCount = ((RecyclerCallback) this.value).recyclerView.getChildCount();
         int diff;
         for (int offset = index; offset < childCount; offset += diff)
         {
            // diff is how many visible children are still missing before offset; stepping by it
            // never overshoots, because each hidden slot only adds to the gap. Example: bits
            // [0,1,0,0] and index 2: offset 2 has 1 visible before it, diff 1; offset 3 has 2,
            // diff 0.
            diff = index - (offset - bucket.countOnesBefore(offset));
            if (diff == 0) {
               // Skips hidden slots sitting at the found offset. Example: bits [0,1,0,0] and index
               // 1 gives diff 0 at offset 1, which is hidden, so the result is 2.
               while (bucket.get(offset)) {
                  offset++;
               }
               return offset;
            }
         }
      }

      return -1;
   }

   /**
    * Reads the style entry {styletype, stylevalue}. An image value is either a hashmap with uri
    * and an optional scale, or a string: a string containing "://" is a URI, anything else becomes
    * an expression. Non-image values that are arrays of typed items whose first item is a string
    * become an expression built from JSON. A missing key goes to Preconditions.throwIllegalState.
    */
   public StyleValue parseStyle(String key) {
      key.getClass();
      ReadableMap styleMap = ((ReadableMap) this.second).getMap(key);
      if (styleMap != null)
      {
         StyleValue style = new StyleValue();
         // Default scale; only an image hashmap with a scale entry overrides it.
         style.scale = 1.0;
         String styleType = style.styleType = styleMap.getString("styletype");
         ReadableMap valueMap = styleMap.getMap("stylevalue");
         style.styleMap = valueMap;

         if ("image".equals(styleType))
         {
            style.scale = 1.0;
            valueMap.getClass();
            if ("hashmap".equals(valueMap.getString("type")))
            {
               ReadableMap imageMap = style.valueMap();
               ReadableMap uriMap = imageMap.getMap("uri");
               uriMap.getClass();
               style.imageUri = uriMap.getString("value");
               if (imageMap.getMap("scale") != null)
               {
                  ReadableMap scaleMap = imageMap.getMap("scale");
                  scaleMap.getClass();
                  style.scale = scaleMap.getDouble("value");
               }
            }
            else if ("string".equals(valueMap.getString("type")))
            {
               String imageValue = valueMap.getString("value");
               imageValue.getClass();
               // Any value containing "://" is taken as a URI; anything else, such as a plain
               // image name, becomes an expression.
               if (StringMatcher.contains(imageValue, "://", false)) {
                  style.imageUri = imageValue;
               }
               else
               {
                  style.imageUri = null;
                  style.isExpression = true;
                  style.expression = new ExpressionValue(imageValue);
               }
            }

            // An image given as an expression ends with isImage false, so the block below also
            // runs, but its string value is not an array and the expression is kept.
            style.isImage = style.imageUri != null;
         }

         if (!style.isImage) {
            valueMap.getClass();
            Dynamic dynamic = valueMap.getDynamic("value");
            if (dynamic.getType() == ReadableType.Array) {
               ReadableArray array = dynamic.asArray();
               array.getClass();
               // Only a non-empty array typed "array" whose first item is typed "string" is
               // treated as an expression; other arrays and scalars leave isExpression false.
               if (array.size() > 0 && Equality.same(valueMap.getString("type"), "array")) {
                  ReadableMap firstItem = array.getMap(0);
                  if (firstItem != null && Equality.same(firstItem.getString("type"), "string")) {
                     style.isExpression = true;
                     // The whole stylevalue map, not just the array, goes to the JSON conversion.
                     JsonArray json = (JsonArray) JsonConversion.toJson(valueMap);
                     json.getClass();
                     style.expression = ExpressionFactory.fromJson(json);
                  }
               }
            }
         }

         return style;
      }
      else
      {
         Preconditions.throwIllegalState(StringJoin.concat("Style value for key \"", key, "\" is null"));
         return null;
      }
   }

   /**
    * Takes a raw child index, counting hidden children, unlike getViewAt.
    */
   public View getChildViewAt(int index) {
      return ((RecyclerCallback) this.value).recyclerView.getChildAt(index);
   }

   /**
    * Counts hidden children too, unlike getVisibleChildCount.
    */
   public int getUnfilteredChildCount() {
      return ((RecyclerCallback) this.value).recyclerView.getChildCount();
   }

   /**
    * The minimum sizes are cleared around setWidth and setHeight and restored afterwards, with
    * negative saved values restored as 0.
    */
   public void setWidgetBounds(WidgetContainer widget, int optimizationLevel, int width, int height) {
      int minWidth = widget.minWidth;
      int minHeight = widget.minHeight;
      widget.minWidth = 0;
      widget.minHeight = 0;
      widget.setWidth(width);
      widget.setHeight(height);
      if (minWidth < 0) {
         widget.minWidth = 0;
      } else {
         widget.minWidth = minWidth;
      }

      if (minHeight < 0) {
         widget.minHeight = 0;
      } else {
         widget.minHeight = minHeight;
      }

      // Scope 4 keeps the root container in third; its optimization level is set before the
      // hierarchy is updated.
      WidgetContainer root = (WidgetContainer) this.third;
      root.optimizationLevel = optimizationLevel;
      root.updateHierarchy();
   }

   /**
    * The low two bits of info.flags cache the answer: 0 not yet checked, 1 glyph missing, 2 glyph
    * present. Only the first call per entry measures; later calls read the cache.
    */
   public boolean hasGlyphs(CharSequence sequence, int start, int end, EmojiEntry info) {
      if ((info.flags & 3) == 0) {
         GlyphChecker glyphChecker = (GlyphChecker) this.third;
         MetadataTable metadata = info.metadata();
         int fieldOffset = metadata.offset(8);
         if (fieldOffset != 0) {
            metadata.buffer.getShort(fieldOffset + metadata.position);
         }

         glyphChecker.getClass();
         // One StringBuilder per thread, cleared before each use, so concurrent callers don't
         // share a buffer.
         ThreadLocal builderCache = GlyphChecker.builderCache;
         if (builderCache.get() == null) {
            builderCache.set(new StringBuilder());
         }

         StringBuilder builder = (StringBuilder) builderCache.get();
         builder.setLength(0);
         for (; start < end; start++) {
            builder.append(sequence.charAt(start));
         }

         boolean hasGlyph = glyphChecker.paint.hasGlyph(builder.toString());
         // Bit 4 is kept and bits 1 and 2 are rewritten. Example: flags 4 with a glyph present
         // become 6, and 6 & 3 == 2 returns true.
         int keptBits = info.flags & 4;
         // low two bits: 2 = glyph exists, 1 = glyph missing
         info.flags = hasGlyph ? keptBits | 2 : keptBits | 1;
      }

      return (info.flags & 3) == 2;
   }

   /**
    * Adds to the hidden list and makes the item view unimportant for accessibility, saving its
    * previous importance first. A pending value, if one is set, takes precedence over the view's
    * current one. While the RecyclerView is computing layout, the change is queued for later
    * instead of being applied now.
    */
   public void addHiddenView(View disappearingChild) {
      ((ArrayList) this.third).add(disappearingChild);
      RecyclerCallback callback = (RecyclerCallback) this.value;
      ItemHolder holder = RecyclerView.getChildViewHolderInt(disappearingChild);
      if (holder != null) {
         View itemView = holder.itemView;
         RecyclerView recyclerView = callback.recyclerView;
         // savedImportance is what removeHiddenView restores once the view stops being hidden.
         int pending = holder.pendingImportance;
         if (pending != -1) {
            holder.savedImportance = pending;
         } else {
            holder.savedImportance = itemView.getImportantForAccessibility();
         }

         // During layout the holder goes into the RecyclerView's pending list with
         // pendingImportance set, which is why a later call reads pendingImportance first.
         if (recyclerView.isComputingLayout()) {
            holder.pendingImportance = View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS;
            recyclerView.mPendingAccessibilityImportanceChange.add(holder);
            return;
         }
         itemView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
      }

   }

   /**
    * Fills the reusable request in second from the widget, lets the measurer fill its measured
    * fields, copies them back to the widget and returns the measurer's needsSolverPass.
    */
   public boolean measureConstraint(int strategy, WidgetMeasurer measurer, LayoutWidget widget) {
      MeasureRequest request = (MeasureRequest) this.second;
      SizeBehavior[] behaviors = widget.dimensionBehaviors;
      int[] matchDefaults = widget.matchConstraintDefaults;
      request.horizontalBehavior = behaviors[0];
      request.verticalBehavior = behaviors[1];
      request.horizontalDimension = widget.getWidth();
      request.verticalDimension = widget.getHeight();
      request.needsSolverPass = false;
      request.strategy = strategy;
      SizeBehavior matchConstraint = SizeBehavior.MATCH_CONSTRAINT;
      boolean horizontalMatch = request.horizontalBehavior == matchConstraint;
      boolean verticalMatch = request.verticalBehavior == matchConstraint;
      boolean horizontalRatio = horizontalMatch && widget.dimensionRatio > 0.0F;
      boolean verticalRatio = verticalMatch && widget.dimensionRatio > 0.0F;
      // When an axis is MATCH_CONSTRAINT with a positive ratio and its match default is 4, it is
      // measured as FIXED.
      if (horizontalRatio && matchDefaults[0] == 4) {
         request.horizontalBehavior = SizeBehavior.FIXED;
      }

      if (verticalRatio && matchDefaults[1] == 4) {
         request.verticalBehavior = SizeBehavior.FIXED;
      }

      measurer.measure(widget, request);
      widget.setWidth(request.measuredWidth);
      widget.setHeight(request.measuredHeight);
      widget.hasBaseline = request.measuredHasBaseline;
      widget.setBaselineDistance(request.measuredBaseline);
      // The strategy is reset so the shared request holds no leftover value before the next call.
      request.strategy = 0;
      return request.needsSolverPass;
   }

   /**
    * Decodes the ops recorded by the scope-22 methods and drives the applier. Each op code is
    * followed by its int arguments: 0 start group, 1 append (one object), 2 remove (from, count),
    * 3 move (to, from, count), 4 clear, 5 insert (index, object), 6 update (index, object), 7
    * block (two objects), 8 end group.
    */
   public void replay(AbstractNodeApplier applier, CompositionState slots) {
      IntOpList ops = (IntOpList) this.value;
      int size = ops.size;
      ObjectOpList objects = (ObjectOpList) this.second;
      ObjectOpList reused = new ObjectOpList();
      try {
         int index = 0;
         int objectIndex = 0;
         try {
            // each op code is followed by its int arguments; object arguments come from the object list
            while (index < size) {
               switch (ops.get(index++)) {
                  case 0:
                     applier.startGroup();
                     break;
                  case 1:
                     applier.appendValue(objects.get(objectIndex));
                     objectIndex++;
                     break;
                  case 2:
                     applier.removeNodes(ops.get(index++), ops.get(index++));
                     break;
                  case 3:
                     applier.moveNodes(ops.get(index++), ops.get(index++), ops.get(index++));
                     break;
                  case 4:
                     applier.clear();
                     break;
                  case 5:
                     applier.insertValue(ops.get(index++), objects.get(objectIndex++));
                     break;
                  case 6:
                     applier.updateValue(ops.get(index++), objects.get(objectIndex++));
                     break;
                  // applyBlock stored the block before the target, so the target sits at
                  // objectIndex - 1 after the index has moved past both.
                  case 7: {
                     Object block = objects.get(objectIndex);
                     block.getClass();
                     Arity.check(2, block);
                     Function2 function = (Function2) block;
                     objectIndex += 2;
                     applier.applyBlock(objects.get(objectIndex - 1), function);
                     break;
                  }
                  // A reusable node at the end of its group gets onReuse only when the composition
                  // state tracks it; every current node is added to reused, which goes into
                  // ApplyException on failure.
                  case 8: {
                     Object current = applier.current;
                     if (current instanceof ReusableNode) {
                        ReusableNode node = (ReusableNode) current;
                        if (slots.tracked.includes(node)) {
                           node.onReuse();
                        }
                     }

                     reused.add(current);
                     applier.endGroup();
                     break;
                  }
                  default:
                     break;
               }
            }

            // Every recorded object must be consumed; a count that differs means the int and
            // object lists went out of step.
            if (objectIndex != objects.size) {
               Preconditions.throwIllegalState("Applier operation size mismatch");
            }
            // Both lists are emptied only after a full replay, so a failed replay leaves them
            // intact for ApplyException.
            objects.clear();
            ops.size = 0;
         } catch (Exception e) {
            // index - 1 is the position of the last int read from the op list when the failure
            // happened.
            throw new ApplyException(objects, reused, ops, index - 1, e);
         }
      } finally {
         // finishChanges runs on success and on failure alike.
         applier.finishChanges();
      }
   }

   /**
    * Walks the trie in second one code point at a time and reports each complete emoji to
    * strategy. Actions: 1 means no match, restart one code point after where the attempt began; 2
    * means consume this code point; 3 means flush the emoji ending just before it. Returns
    * strategy.result().
    */
   public Object findEmojiMatch(CharSequence sequence, int start, int end, int maxEmojiCount, boolean replaceAll, MatchCallback strategy) {
      EmojiWalker walker = new EmojiWalker(((MetadataRepo) this.second).root);
      int currentEmoji = Character.codePointAt(sequence, start);
      int addedCount = 0;
      boolean keepProcessing = true;
      sequenceLoop:
      while (true) {
         int emojiStart = start;
         while (start < end && addedCount < maxEmojiCount && keepProcessing) {
            SparseArray children = walker.node.children;
            EmojiNode matchedNode;
            if (children == null) {
               matchedNode = null;
            } else {
               matchedNode = (EmojiNode) children.get(currentEmoji);
            }

            int action;
            // State 2 means a match is in progress; from the reset state only a direct child of
            // the root starts one.
            if (walker.state != 2) {
               if (matchedNode == null) {
                  walker.reset();
                  action = 1;
               } else {
                  walker.state = 2;
                  walker.node = matchedNode;
                  walker.count = 1;
                  action = 2;
               }
            } else if (matchedNode != null) {
               walker.node = matchedNode;
               walker.count++;
               action = 2;
            } else if (currentEmoji == 65038) {
               // text variation selector
               walker.reset();
               action = 1;
            } else if (currentEmoji != 65039) {
               EmojiNode basicNode = walker.node;
               if (basicNode.data != null) {
                  if (walker.count == 1) {
                     if (!walker.isDefaultPresentation()) {
                        walker.reset();
                        action = 1;
                     } else {
                        walker.flushNode = walker.node;
                        walker.reset();
                        action = 3;
                     }
                  } else {
                     walker.flushNode = basicNode;
                     walker.reset();
                     action = 3;
                  }
               } else {
                  walker.reset();
                  action = 1;
               }
            } else {
               // Example: a two-code-point sequence in the trie reaches count 2 here; the next
               // code point that is not a child leads to action 3 and reports [emojiStart, start).
               action = 2;
            }

            walker.lastCodePoint = currentEmoji;
            if (action != 1) {
               if (action != 2) {
                  if (action != 3) {
                     continue;
                  }
                  // Without replaceAll, an emoji the font can already draw is skipped; start is
                  // not advanced, so the outer loop reprocesses the current code point from the
                  // reset state.
                  if (!replaceAll && this.hasGlyphs(sequence, emojiStart, start, walker.flushNode.data)) {
                     continue sequenceLoop;
                  }
                  keepProcessing = strategy.handle(sequence, emojiStart, start, walker.flushNode.data);
                  addedCount++;
                  continue sequenceLoop;
               }
               start = Character.charCount(currentEmoji) + start;
               if (start < end) {
                  currentEmoji = Character.codePointAt(sequence, start);
               }
               continue;
            }
            // On no match the scan restarts one code point after emojiStart, not after the current
            // position, so overlapping starts are retried.
            start = Character.charCount(Character.codePointAt(sequence, emojiStart)) + emojiStart;
            if (start < end) {
               currentEmoji = Character.codePointAt(sequence, start);
            }
            continue sequenceLoop;
         }

         // Flushes a match still open when input ends or limits stop the loop, under the same
         // count, presentation and glyph rules as action 3; this last report does not raise
         // addedCount.
         if (walker.state == 2 && walker.node.data != null && (walker.count > 1 || walker.isDefaultPresentation()) && addedCount < maxEmojiCount && keepProcessing
                 && (replaceAll || !this.hasGlyphs(sequence, emojiStart, start, walker.node.data))) {
            strategy.handle(sequence, emojiStart, start, walker.node.data);
         }
         return strategy.result();
      }
   }

   /**
    * Schedules an upload job for the context, unless a pending job with the same id already has
    * this attempt number or a higher one and complete is false.
    */
   public void scheduleJob(UploadContext uploadContext, int attemptNumber, boolean complete) {
      UploadSchedule state = (UploadSchedule) this.third;
      Context context;
      ComponentName serviceComponent = new ComponentName(context = (Context) this.value, JobInfoSchedulerService.class);
      JobScheduler localJobScheduler = (JobScheduler) context.getSystemService("jobscheduler");
      Adler32 hashGen = new Adler32();
      hashGen.update(context.getPackageName().getBytes(Charset.forName("UTF-8")));
      String contextBackendName = uploadContext.backendName;
      hashGen.update(contextBackendName.getBytes(Charset.forName("UTF-8")));
      ByteBuffer priorityBytes = ByteBuffer.allocate(4);
      UploadPriority priority = uploadContext.priority;
      hashGen.update(priorityBytes.putInt(PriorityCodes.toInt(priority)).array());
      byte[] extras = uploadContext.extras;
      if (extras != null) {
         hashGen.update(extras);
      }
      // The Adler32 value fits 32 unsigned bits and the cast keeps them as a signed int, so
      // 0xFFFFFFFF becomes -1; the same package, backend, priority and extras always give the same
      // id.
      int jobId = (int) hashGen.getValue();
      pendingCheck: {
         // With complete true the pending check is skipped and the job is always scheduled.
         if (!complete) {
            Iterator<JobInfo> iterator = localJobScheduler.getAllPendingJobs().iterator();
            JobInfo jobInfo;
            int scheduledAttempt;
            do {
               if (!iterator.hasNext()) {
                  break pendingCheck;
               }
               jobInfo = iterator.next();
               scheduledAttempt = jobInfo.getExtras().getInt("attemptNumber");
            } while (jobInfo.getId() != jobId);
            if (scheduledAttempt >= attemptNumber) {
               LogHelper.debug(uploadContext, "JobInfoScheduler", "Upload for context %s is already scheduled. Returning...");
               return;
            }
         }
      }

      // The backend's next allowed request time comes from the store; with no row it is 0, and
      // delayFor turns it into the minimum latency.
      Cursor cursor = ((UploadStore) this.second).database()
              .rawQuery("SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?",
              new String[]{contextBackendName, String.valueOf(PriorityCodes.toInt(priority))});
      Long nextCallTime;
      try {
         if (cursor.moveToNext()) {
            nextCallTime = cursor.getLong(0);
         } else {
            nextCallTime = 0L;
         }
      } finally {
         cursor.close();
      }

      long nextCallMillis = nextCallTime;
      // Scheduling with an id already in use replaces that job in JobScheduler, which is how a
      // higher attempt supersedes a lower one.
      JobInfo.Builder builder = new JobInfo.Builder(jobId, serviceComponent);
      builder.setMinimumLatency(state.delayFor(priority, nextCallMillis, attemptNumber));
      Set flags = ((ScheduleEntry) state.configs.get(priority)).flags;
      if (flags.contains(UploadFlag.NETWORK_UNMETERED)) {
         builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED);
      } else {
         builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
      }
      if (flags.contains(UploadFlag.DEVICE_CHARGING)) {
         builder.setRequiresCharging(true);
      }
      if (flags.contains(UploadFlag.DEVICE_IDLE)) {
         builder.setRequiresDeviceIdle(true);
      }
      // These extras let the job service rebuild the context: attempt number, backend name,
      // integer priority and Base64 extras when present.
      PersistableBundle bundle = new PersistableBundle();
      bundle.putInt("attemptNumber", attemptNumber);
      bundle.putString("backendName", contextBackendName);
      bundle.putInt("priority", PriorityCodes.toInt(priority));
      if (extras != null) {
         bundle.putString("extras", Base64.encodeToString(extras, Base64.DEFAULT));
      }
      builder.setExtras(bundle);
      Object[] logArgs = {uploadContext, jobId, state.delayFor(priority, nextCallMillis, attemptNumber), nextCallTime, attemptNumber};
      String logTag = LogHelper.tag("JobInfoScheduler");
      if (Log.isLoggable(logTag, Log.DEBUG)) {
         Log.d(logTag,
                 String.format("Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d",
                 logArgs));
      }
      // delayFor is called twice, once for the builder and once for the log line; both use the
      // same inputs.
      localJobScheduler.schedule(builder.build());
   }

   /**
    * Asks each header parser in list order; the first true wins and a null buffer gives false.
    */
   @Override
   public boolean containsAlpha() throws HeaderReadException {
      List parsers = (List) this.second;
      ByteBuffer buffer = Buffers.prepare((ByteBuffer) this.value);
      BytePool pool = (BytePool) this.third;

      if (buffer != null) {
         int size = parsers.size();

         for (int i = 0; i < size; ++i) {
            HeaderParser parser = (HeaderParser) parsers.get(i);

            boolean hasAlpha;
            try {
               hasAlpha = parser.hasAlpha(buffer, pool);
            } finally {
               ((Buffer) buffer).position(0);
            }

            // The buffer is rewound to 0 after every parser, even when it throws, so the next
            // parser reads from the start.
            if (hasAlpha) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Records op 6 with the index as its int argument and the node on the object list.
    */
   @Override
   public void updateValue(int index, Object node) {
      IntOpList ops = (IntOpList) this.value;
      ops.add(6);
      ops.add(index);
      ((ObjectOpList) this.second).add(node);
   }

   /**
    * For scope 22 this is the root object given to the constructor.
    */
   @Override
   public Object getValue() {
      return this.third;
   }

   /**
    * Stores the int as a string so toString prints it as written.
    */
   public void addIntEntry(int value, String varName) {
      this.addEntry(String.valueOf(value), varName);
   }

   public void addBoolEntry(String varName, boolean value) {
      this.addEntry(String.valueOf(value), varName);
   }

   /**
    * Appends after the current tail (third) and makes the new node the tail. The head stays in
    * second.
    */
   public void addEntry(Object value, String varName) {
      ListNode node = new ListNode(19, false);
      ((ListNode) this.third).next = node;
      // The old tail is linked to the new node before third moves to it; the head in second is
      // never replaced.
      this.third = node;
      node.value = value;
      node.name = varName;
   }

   @Override
   public void onStart() {

   }

   /**
    * Removes the job id from the registry's pending map under that map's lock, then cancels the
    * scheduled future with cancel(false), which does not interrupt a running task.
    */
   @Override
   public void onComplete(TaskResult result) {
      JobRegistry jobScheduler = (JobRegistry) this.value;
      String jobId = (String) this.second;
      Future runningJob = (ScheduledFuture) this.third;
      synchronized (jobScheduler.pending) {
         jobScheduler.pending.remove(jobId);
      }

      runningJob.cancel(false);
   }

   /**
    * Each call fetches fresh values from the providers and builds a new object; scope 23 yields a
    * scope-15 scheduler holder and every other scope a ServiceBundle.
    */
   @Override
   public Object get() {

      switch (this.scope) {
         case 23: {
            Context context = (Context) ((Provider) this.value).get();
            UploadStore store = (UploadStore) ((Provider) this.second).get();
            UploadSchedule schedule = ((ScheduleProvider) this.third).get();
            return new MultiRoleHolder(15, context, store, schedule, false);
         }


         default: {
            SpanFactory textParser = new SpanFactory();
            ModeSelector modeSelector = new ModeSelector(25);
            FeatureFlags featureFlags = ((FlagsProvider) this.value).get();
            TokenPrefs tokenPrefs = ((PrefsProvider) this.second).get();
            MetadataRepo repo = ((RepoProvider) this.third).get();
            return new ServiceBundle(textParser, modeSelector, featureFlags, tokenPrefs, repo);
         }

      }
   }

   /**
    * A non-image style finishes the callback at once; otherwise one uri-to-request entry with the
    * style's scale is loaded for the map in third.
    */
   public void resolveStyleImage(StyleValue style, TaskHolder callback) {
      String uri = style.imageUri;
      if (!style.isImage) {
         callback.finish();
         return;
      }
      uri.getClass();
      Map.Entry[] entries = {new AbstractMap.SimpleEntry<>(uri, new ImageRequest(uri, Double.valueOf(style.scale), false))};
      new ImageLoadTask((Context) this.value, (MapLibreMap) this.third, callback).execute(Arrays.copyOf(entries, 1));
   }

   /**
    * third holds the markers that findMarkerAt and positionAllMarkers iterate.
    */
   public MultiRoleHolder(MapView mapView, MapLibreMap map) {
      this.scope = 17;
      mapView.getClass();
      map.getClass();
      this.value = mapView;
      this.second = map;
      this.third = new ArrayList();
   }

   /**
    * value, second and third hold the URI, clip description and fallback URI of the content info.
    */
   @Override
   public ClipDescription getClipDescription() {
      return (ClipDescription) this.second;
   }

   @Override
   public Uri getFallbackUri() {
      return (Uri) this.third;
   }

   /**
    * second and third both start at one sentinel node: second stays the head and third moves to
    * each new tail; toString begins after the head, so the sentinel never prints.
    */
   public MultiRoleHolder(String app) {
      this.scope = 19;
      ListNode head = new ListNode(19, false);
      this.second = head;
      this.third = head;
      this.value = app;
   }

   @Override
   public Uri getUri() {
      return (Uri) this.value;
   }

   /**
    * Takes an item from the pool in third, creating one through the factory in value when the pool
    * is empty, and marks a pooled item as not released.
    */
   @Override
   public Object acquire() {
      Object acquiredItem = ((BasePool) this.third).acquire();
      if (acquiredItem == null) {
         acquiredItem = ((ItemFactory) this.value).create();
         if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
            Log.v("FactoryPools", "Created new " + String.valueOf(acquiredItem.getClass()));
         }
      }

      if (acquiredItem instanceof PooledItem) {
         ((PooledItem) acquiredItem).verifier().released = false;
      }
      return acquiredItem;
   }

   /**
    * Marks the item released and resets it through second before handing it back; the pool's own
    * result is returned.
    */
   @Override
   public boolean release(Object item) {
      if (item instanceof PooledItem) {
         ((PooledItem) item).verifier().released = true;
      }
      ((ResetHandler) this.second).reset(item);
      return ((BasePool) this.third).release(item);
   }

   /**
    * Does nothing unless the view was in the hidden list.
    */
   public void removeHiddenView(View child) {
      if (((ArrayList) this.third).remove(child)) {
         RecyclerCallback callback = (RecyclerCallback) this.value;
         ItemHolder holder = RecyclerView.getChildViewHolderInt(child);
         if (holder != null) {
            RecyclerView recyclerView = callback.recyclerView;
            int savedImportance = holder.savedImportance;
            if (recyclerView.isComputingLayout()) {
               holder.pendingImportance = savedImportance;
               recyclerView.mPendingAccessibilityImportanceChange.add(holder);
            } else {
               View itemView = holder.itemView;
               itemView.setImportantForAccessibility(savedImportance);
            }

            // Once restored or queued, the saved value is set back to 0 (auto).
            holder.savedImportance = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO;
         }
      }

   }

   /**
    * Drops the registration for the key in value from the registry in third; the request-code
    * mapping stays while the key is launched.
    */
   public void clearPendingResults() {
      LaunchRegistry registry = (LaunchRegistry) this.third;
      String key = (String) this.value;
      Bundle pendingResults = registry.pendingResults;
      HashMap parsedResults = registry.parsedResults;
      // A launched key keeps its request code so a result that arrives later can still be matched.
      if (!registry.launchedKeys.contains(key)) {
         Integer requestCode = (Integer) registry.keyToRequestCode.remove(key);
         if (requestCode != null) {
            registry.requestCodeToKey.remove(requestCode);
         }
      }

      registry.keyToCallback.remove(key);
      if (parsedResults.containsKey(key)) {
         Log.w("ActivityResultRegistry",
                 BuilderStart.of("Dropping pending result for request ", key, ": ").append(parsedResults.get(key)).toString());
         parsedResults.remove(key);
      }

      if (pendingResults.containsKey(key)) {
         Log.w("ActivityResultRegistry",
                 BuilderStart.of("Dropping pending result for request ", key, ": ").append(pendingResults.getParcelable(key)).toString());
         pendingResults.remove(key);
      }

      // A key still bound to a lifecycle ends in Checks.failUnexpected; keys without one return
      // here.
      if (registry.keyToLifecycle.get(key) == null) {
         return;
      }
      Checks.failUnexpected();
   }

   /**
    * Fills the list in value with children that are MATCH_CONSTRAINT on either axis; it is cleared
    * first so repeated calls don't pile up.
    */
   public void collectConstrained(WidgetContainer layout) {
      ArrayList constrained = (ArrayList) this.value;
      constrained.clear();
      int size = layout.children.size();

      for (int i = 0; i < size; i++) {
         LayoutWidget widget = (LayoutWidget) layout.children.get(i);
         SizeBehavior[] behaviors = widget.dimensionBehaviors;
         SizeBehavior horizontal = behaviors[0];
         SizeBehavior matchConstraint = SizeBehavior.MATCH_CONSTRAINT;
         if (horizontal == matchConstraint || behaviors[1] == matchConstraint) {
            constrained.add(widget);
         }
      }

      // The dependency graph is marked for a rebuild after the list changes.
      layout.dependencyGraph.needsRebuild = true;
   }

   /**
    * Places the view so its anchor point sits on the projected map position, then adds the entry's
    * offset.
    */
   public void positionMarker(MarkerEntry entry) {
      MarkerContentView markerView = entry.view;
      PointF screenPoint = ((MapLibreMap) this.second).projection.toScreenLocation(entry.position);
      Pair contentSize = markerView.getContentSize();
      float width = ((Number) contentSize.getFirst()).floatValue();
      float height = ((Number) contentSize.getSecond()).floatValue();
      float anchorOffsetX = width * entry.anchorX;
      float anchorOffsetY = height * entry.anchorY;
      // Example: screen point (200, 300), size 40x20, anchor (0.5, 1) and zero offset give x = 200
      // - 20 = 180 and y = 300 - 20 = 280.
      markerView.setX(screenPoint.x - anchorOffsetX + entry.offsetX);
      markerView.setY(screenPoint.y - anchorOffsetY + entry.offsetY);
   }

   /**
    * Repositions every marker in list order, using the current map projection for each.
    */
   public void positionAllMarkers() {
      for (MarkerEntry entry : (ArrayList<MarkerEntry>) this.third) {
         this.positionMarker(entry);
      }

   }

   /**
    * Writes the source stream to the file in second through a byte counter and checks the file
    * length against the count.
    */
   public void writeToFile(TaskHolder dataWriter, CacheKey key) throws FileNotFoundException, IncompleteWriteException {
      try {
         File target = (File) this.second;
         key.getClass();
         FileOutputStream output;
         try {
            output = new FileOutputStream(target);
         } catch (FileNotFoundException e) {
            ((FileCache) this.third).logger.getClass();
            throw e;
         }

         long written;
         try {
            ByteCountingStream counter = new ByteCountingStream(output);
            counter.count = 0L;
            StreamSource source = (StreamSource) dataWriter.first;
            CopyJob job = (CopyJob) dataWriter.second;
            source.getClass();
            InputStream input = source.openStream();
            if (input == null) {
               throw new IllegalStateException("Required value was null.");
            }
            // The copy goes through the counter, so count holds the bytes actually passed to the
            // file stream.
            job.copier.copy(input, counter);
            counter.flush();
            written = counter.count;
         } finally {
            output.close();
         }

         // Example: 1024 bytes counted but a 1000-byte file raises IncompleteWriteException; the
         // stream is already closed by this point.
         if (target.length() != written) {
            throw new IncompleteWriteException("File was not written completely. Expected: " + written + ", found: " + target.length());
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Records op 5 with the index; the node goes on the object list.
    */
   @Override
   public void insertValue(int index, Object node) {
      IntOpList ops = (IntOpList) this.value;
      ops.add(5);
      ops.add(index);
      ((ObjectOpList) this.second).add(node);
   }

   /**
    * Op 1 takes no int argument, only the node.
    */
   @Override
   public void appendValue(Object node) {
      ((IntOpList) this.value).add(1);
      ((ObjectOpList) this.second).add(node);
   }

   /**
    * Op 8 has no arguments; during replay it also collects the current node and may mark it
    * reused.
    */
   @Override
   public void endGroup() {
      ((IntOpList) this.value).add(8);
   }

   /**
    * Records op 3 with to, from and count in that order, the order replay reads them back.
    */
   @Override
   public void moveNodes(int to, int from, int count) {
      IntOpList ops = (IntOpList) this.value;
      ops.add(3);
      ops.add(to);
      ops.add(from);
      ops.add(count);
   }

   /**
    * Op 0 has no arguments.
    */
   @Override
   public void startGroup() {
      ((IntOpList) this.value).add(0);
   }

   /**
    * The block is added before the target; replay relies on that order.
    */
   @Override
   public void applyBlock(Object target, Function2 block) {
      ((IntOpList) this.value).add(7);
      ObjectOpList objects = (ObjectOpList) this.second;
      objects.add(block);
      objects.add(target);
   }

   /**
    * Clears the stored preferences under the storage lock, then drops the cached account and
    * options held in second and third.
    */
   public synchronized void clearPreferences() {
      SignInStorage storage = (SignInStorage) this.value;
      ReentrantLock lock = storage.lock;
      lock.lock();

      try {
         storage.preferences.edit().clear().apply();
      } finally {
         lock.unlock();
      }

      // These are nulled only after the clear has been queued; SharedPreferences.apply writes to
      // disk asynchronously.
      this.second = null;
      this.third = null;
   }

   /**
    * Returns the first orientation any parser reports, trying them in list order, or -1 when none
    * knows it or the buffer is null.
    */
   @Override
   public int getOrientation() {
      List parsers = (List) this.second;
      ByteBuffer buffer = Buffers.prepare((ByteBuffer) this.value);
      BytePool pool = (BytePool) this.third;

      if (buffer != null) {
         int size = parsers.size();

         for (int i = 0; i < size; ++i) {
            HeaderParser parser = (HeaderParser) parsers.get(i);

            int orientation;
            try {
               orientation = parser.getOrientation(buffer, pool);
            } finally {
               ((Buffer) buffer).position(0);
            }

            if (orientation != -1) {
               return orientation;
            }
         }
      }

      return -1;
   }

   /**
    * Decodes from a stream over the prepared buffer and passes this holder along as the image
    * reader.
    */
   @Override
   public Bitmap decodeBitmap(BitmapFactory.Options options) {
      ByteBuffer buffer = Buffers.prepare((ByteBuffer) this.value);
      return BitmapDecoding.decode(new BufferStream(buffer), options, this);
   }

   /**
    * Detection uses the same parser list in second as containsAlpha and getOrientation.
    */
   @Override
   public ImageHeaderParser.ImageType getImageType() {
      List parsers = (List) this.second;
      return ImageTypes.detect(Buffers.prepare((ByteBuffer) this.value), parsers);
   }

   /**
    * Records op 2 with from and count.
    */
   @Override
   public void removeNodes(int from, int count) {
      IntOpList ops = (IntOpList) this.value;
      ops.add(2);
      ops.add(from);
      ops.add(count);
   }

   @Override
   public void stop() {
   }

   @Override
   public Object getNullValue() {
      return null;
   }

   /**
    * Sets only the scope; all three fields stay null.
    */
   public MultiRoleHolder(int scope, boolean unused) {
      this.scope = scope;
   }

   /** Takes the third field's value before the first and second. */
   public MultiRoleHolder(Object third, Object first, Object second, int scope) {
      this.scope = scope;
      this.third = third;
      this.value = first;
      this.second = second;
   }

   /**
    * Scope 16 backs keysToList, parseStyle and resolveStyleImage with the context, styles map and
    * map.
    */
   public MultiRoleHolder(Context context, ReadableMap styles, MapLibreMap map) {
      this.scope = 16;
      styles.getClass();
      map.getClass();
      this.value = context;
      this.second = styles;
      this.third = map;
   }

   /**
    * Scope 20 keeps the source and options with a thread-safe map in third.
    */
   public MultiRoleHolder(LoaderSource source, LoaderOptions options) {
      this.scope = 20;
      this.value = source;
      this.second = options;
      this.third = new ConcurrentHashMap();
   }

   /**
    * Scope 21 keeps the root, the item list and a parent holder.
    */
   public MultiRoleHolder(ChainRoot root, List items, MultiRoleHolder parent) {
      this.scope = 21;
      root.getClass();
      items.getClass();
      this.value = root;
      this.second = items;
      this.third = parent;
   }

   /**
    * Scope 4 keeps a constrained-widget list in value, a measure request reused by
    * measureConstraint and the root container.
    */
   public MultiRoleHolder(WidgetContainer container) {
      this.scope = 4;
      this.value = new ArrayList();
      this.second = new MeasureRequest();
      this.third = container;
   }

   /**
    * Recording applier for scope 22. Calls append op codes to value and object arguments to
    * second for replay() to consume.
    */
   public MultiRoleHolder(Object root) {
      this.scope = 22;
      this.value = new IntOpList();
      this.second = new ObjectOpList();
      this.third = root;
   }

   /**
    * Scope 6 prints the bucket and the hidden count, scope 19 the name=value list, other scopes
    * the default Object text.
    */
   @Override
   public String toString() {
      switch (this.scope) {
         case 6:
            StringBuilder summary = new StringBuilder();
            summary.append(((BitBucket) this.second).toString());
            summary.append(", hidden list:");
            summary.append(((ArrayList) this.third).size());
            return summary.toString();
         case 19:
            // Example: app "Foo" with entries a=1 and b=int[]{1, 2} prints Foo{a=1, b=[1, 2]};
            // unnamed entries print their value alone.
            StringBuilder builder = new StringBuilder(32);
            builder.append((String) this.value);
            builder.append('{');
            ListNode node = ((ListNode) this.second).next;
            String separator = "";
            while (node != null) {
               Object nodeValue = node.value;
               builder.append(separator);
               String nodeName = node.name;
               if (nodeName != null) {
                  builder.append(nodeName);
                  builder.append('=');
               }

               // Wrapping the array in Object[] lets deepToString handle primitive and nested
               // arrays; the outer brackets are cut off. Example: "[[1, 2]]" becomes "[1, 2]".
               if (nodeValue != null && nodeValue.getClass().isArray()) {
                  String arrayString = Arrays.deepToString(new Object[]{nodeValue});
                  builder.append(arrayString, 1, arrayString.length() - 1);
               } else {
                  builder.append(nodeValue);
               }
               node = node.next;
               separator = ", ";
            }
            return builder.append('}').toString();

         default:
            return super.toString();
      }
   }

   /**
    * T is inferred as RuntimeException at each call site, so a checked throwable passes without a
    * throws clause; the return type only lets callers write throw rethrow(...), since the method
    * always throws.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

}
