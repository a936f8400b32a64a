/*
 * Acts as a many-role adapter around one untyped field, target, which each method casts to the
 * type it needs. These types are shared preferences, a decay spec, a profile install receiver, a
 * location result, a transforming consumer, a provider, an offset source, a RecyclerView or a
 * subscription manager. An instance therefore supports only the methods that match what it was
 * built with, and any other call fails at the cast. The Context constructor does one-time
 * preference clearing, resizeAndRotate transcodes images through a pooled stream, and runAndWatch
 * may replace target with a promoted subscription manager.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.LocationResult;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.inject.Provider;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;

public final class ProfileInstallerManager implements ProviderInterface, ObserverInterface, LifecycleInterface, CallbackInterface, ListenerInterface, ResultInterface {

	public Object target;

	public ProfileInstallerManager() {}

	public ProfileInstallerManager(Object target) {this.target = target;}
	
	/**
	 * A marker file in the no-backup directory separates a fresh install from a restore. Backup
	 * restores the preferences but not this file, so preferences that exist without the marker are
	 * treated as restored state and cleared.
	 */
	public ProfileInstallerManager(Context context) {
		
		SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
		this.target = sharedPreferences;
		File sharedPreferencesHiddenFlagFile = new File(context.getNoBackupFilesDir(), "com.google.android.gms.appid-no-backup");
		
		if (!sharedPreferencesHiddenFlagFile.exists()) {
			
			try {
				
				// If the file already appeared between the exists check and this call,
				// createNewFile returns false and the preferences are left untouched.
				if (!sharedPreferencesHiddenFlagFile.createNewFile()) return;
				
				boolean empty;
				
				synchronized (this) {empty = sharedPreferences.getAll().isEmpty();}
				
				if (!empty) {
				
					Log.i("FirebaseMessaging", "App restored, clearing state");
					// commit writes synchronously, so the preferences are empty before the
					// constructor returns.
					synchronized (this) {sharedPreferences.edit().clear().commit();}
					return;
				
				}
				
			} catch (IOException e) {
				
				// A failure to create the marker is only logged, and the preferences are kept.
				if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
				
			}
			
		}
		
	}
	
	// Builds a key of the form "first|T|second|*".
	public static String buildKey(String first, String second) {
		
		// For example, buildKey("a", "b") returns "a|T|b|*".
		return first + "|T|" + second + "|*";
		
	}
	
	@Override
	public final Object animateTo(FloatDecay animation, Float initialRotation, Float targetRotation, Function1 onFrame, AnimationContinuation continuation) {
		
		float initialRotationFloat = initialRotation.floatValue();
		float targetRotationFloat = targetRotation.floatValue();
		
		// The second argument takes the magnitude of initialRotation with the sign of
		// targetRotation. For example, -30 and 90 give 30, and a target of 0 gives 0 because
		// signum(0) is 0.
		Object result = DecayAnimations.run
		(
			animation,
			Math.signum(targetRotationFloat) * Math.abs(initialRotationFloat),
			initialRotationFloat,
			AnimationStates.createState(0.0F, targetRotationFloat, 28),
			(DecaySpec)this.target,
			onFrame,
			continuation
	 	);
	 	
	 	
		// The suspension marker must be returned unchanged so the caller suspends; any other
		// result must be a DecayResult or the cast throws.
		return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : (DecayResult)result;
		
	}
	
	@Override
	public final void onInstallResult(int resultCode, Object throwable) {
		
		String message;
		
		switch (resultCode) {
			
			case 1 -> message = "RESULT_INSTALL_SUCCESS";
			
  		case 2 -> message = "RESULT_ALREADY_INSTALLED";
  		case 3 -> message = "RESULT_UNSUPPORTED_ART_VERSION";
  		case 4 -> message = "RESULT_NOT_WRITABLE";
  		case 5 -> message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
  		case 6 -> message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
  		case 7 -> message = "RESULT_IO_EXCEPTION";
  		case 8 -> message = "RESULT_PARSE_EXCEPTION";
  		case 10 -> message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
  		case 11 -> message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
  		// Codes with no case, such as 9, log an empty message but are still stored below.
  		default -> message = "";
  		
  	}
  	
  	// Only codes 6, 7 and 8 are logged as errors with the throwable attached; every other code
  	// goes to debug output.
  	if (resultCode != 6 && resultCode != 7 && resultCode != 8) Log.d("ProfileInstaller", message);
  	else Log.e("ProfileInstaller", message, (Throwable)throwable);
  	
  	((ProfileInstallReceiver)this.target).setResultCode(resultCode);
  	
  }
  
  @Override
  public void logDiagnosticCompressed() {Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");}
	
	@Override
	public final void dispatchLocation(LocationConsumer observer) {observer.accept((LocationResult)this.target);}
	
	@Override
	public final void resizeAndRotate(ImageData image, int status) {
		
		try {
			
			TransformingConsumer transformer = (TransformingConsumer)this.target;
			ImageConsumer consumer = transformer.consumer;
			ExtraInfo extras = null;
			
			// A null image skips transcoding, and the status is passed on unchanged together with
			// a null result.
			if (image != null) {
				
				TranscoderFactory factory = transformer.transcoderFactory;
				image.ensureParsed();
				Transcoder transcoder = factory.createImageTranscoder(image.format, transformer.transcoderOption);
				transcoder.getClass();
				RequestContext producerContext = transformer.producerContext;
				StageListener listener = producerContext.listener;
				listener.onStart(producerContext, "ResizeAndRotateProducer");
				ImageRequestInfo producerConfig = producerContext.request;
				BufferFactory bufferFactory = transformer.owner.bufferFactory;
				bufferFactory.getClass();
				BufferPool pool = bufferFactory.pool;
				// The output stream borrows from the pool at its first listed size, and the outer
				// finally always closes it, whether the transcode succeeds or fails.
				PooledOutputStream stream = new PooledOutputStream(pool, pool.sizes[0]);
				
				try {
					
					try {
						
						image.ensureParsed();
						TranscodeResult result = transcoder.transcode(image, stream, producerConfig.rotation, producerConfig.resize, image.outputHint);
						int transcodeStatus = result.status;
						
						// A transcode status of 2 is turned into an exception, so it takes the
						// same onFailure path as a thrown error; extras is still null at that
						// point.
						if (transcodeStatus == 2) {
							
							throw new RuntimeException("Error while transcoding the image");
							
						}
						
						extras = transformer.buildExtraMap(image, producerConfig.resize, result, transcoder.getName());
						BufferReference reference = BufferReference.of(stream.toBuffer());
						
						try {
							
							ImageData output = new ImageData(reference);
							output.format = (FormatType)result.outputFormat;
							
							try {
								
								output.parse();
								listener.onSuccess(producerContext, "ResizeAndRotateProducer", extras);
								
								// Any transcode status other than 1 adds 0x10 to the status passed
								// downstream. For example, an incoming status of 1 with transcode
								// status 0 is delivered as 17.
								if (transcodeStatus != 1) {
									
									status |= 0x10;
									
								}
								
								consumer.deliverResult(status, output);
								
							} finally {
								
								// The output image is closed after delivery, and the reference is
								// closed again on the success path below; on failure, the
								// reference is closed before the throwable is rethrown.
								output.close();
								
							}
							
						} catch (Throwable failure) {
							
							BufferReference.closeSafely(reference);
							throw failure;
							
						}
						
						reference.close();
						
					} catch (Exception e) {
						
						listener.onFailure(producerContext, "ResizeAndRotateProducer", e, extras);
						
						// Failure is delivered downstream only when bit 1 of status is set;
						// otherwise the error reaches only the listener.
						if ((status & 1) == 1) {
							
							consumer.deliverFailure(e);
							
						}
						
					}
					
				} finally {
					
					stream.close();
					
				}
				
				return;
				
			}
			
			consumer.deliverResult(status, null);
			
		} catch (Throwable undeclared) {
			
			// sneakyThrow rethrows checked throwables without wrapping them, so callers see the
			// original exception type.
			throw sneakyThrow(undeclared);
			
		}
		
	}
	
	@Override
	public final IndexedEntry get(int index) {
		
		// The index is ignored and the stored entry is returned for every index.
		return (IndexedEntry)this.target;
		
	}
	
	@Override
	public final Object get() {
		
		// The context is fetched from the provider on each call, so every call builds a new
		// helper.
		Context context = (Context)((Provider)this.target).get();
		return new EventStoreHelper(EventStoreHelper.VERSION, context, "com.google.android.datatransport.events");
		
	}
	
	public final Offset negateOffset(Offset offset) {
		
		// FixedOffset instances pass through unchanged. Any other offset is wrapped in a shift by
		// the negated source value, so a source value of 12 gives a shift of -12.
		return offset instanceof FixedOffset ? offset : new OffsetShift(-((OffsetSource)this.target).getValue(), offset);
		
	}
	
	public final void animateAdd(ItemViewHolder holder, ItemInfo preInfo, ItemInfo postInfo) {
		
		RecyclerView recyclerView = (RecyclerView)this.target;
		// The holder is kept from being recycled while it animates.
		holder.setRecyclable(false);
		ItemAnimation animator = (ItemAnimation)recyclerView.mItemAnimator;
		boolean needsRun;
		
		if (preInfo != null) {
			
			animator.getClass();
			int fromLeft = preInfo.left;
			int toLeft = postInfo.left;
			
			// When pre-layout info exists and the position changed, the add is animated as a move
			// instead of a fade-in. The runner is posted only if animateMove asks for it.
			if (fromLeft != toLeft || preInfo.top != postInfo.top) {
				
				needsRun = animator.animateMove(holder, fromLeft, preInfo.top, toLeft, postInfo.top);
				
				if (needsRun) {
					
					recyclerView.postAnimationRunner();
					
				}
				
				return;
				
			}
			
		}
		
		// With no pre-layout info, or with an unchanged position, the view starts fully
		// transparent and is queued as a pending addition.
		animator.resetAnimation(holder);
		holder.itemView.setAlpha(0.0F);
		animator.pendingAdditions.add(holder);
		recyclerView.postAnimationRunner();
		
	}
	
	public final void animateMove(ItemViewHolder holder, ItemInfo preInfo, ItemInfo postInfo) {
		
		boolean needsRun;
		RecyclerView recyclerView = (RecyclerView)this.target;
		recyclerView.mRecycler.unscrapView(holder);
		recyclerView.addAnimatingView(holder);
		holder.setRecyclable(false);
		ItemAnimation animator = (ItemAnimation)recyclerView.mItemAnimator;
		animator.getClass();
		int fromLeft = preInfo.left;
		int fromTop = preInfo.top;
		View itemView = holder.itemView;
		int toLeft;
		
		// Without post-layout info the target position is read from the view's current bounds. For
		// example, a view now at (0, 100) with pre-layout info (0, 0) counts as moved.
		if (postInfo == null) {
			
			toLeft = itemView.getLeft();
			
		}
		
		else {
			
			toLeft = postInfo.left;
			
		}
		
		int toTop;
		
		if (postInfo == null) {
			
			toTop = itemView.getTop();
			
		}
		
		else {
			
			toTop = postInfo.top;
			
		}
		
		if (!holder.isRemoved() && (fromLeft != toLeft || fromTop != toTop)) {
			
			// The view is laid out at its target first, so the animator can move it back from the
			// old offset.
			itemView.layout(toLeft, toTop, itemView.getWidth() + toLeft, itemView.getHeight() + toTop);
			needsRun = animator.animateMove(holder, fromLeft, fromTop, toLeft, toTop);
			
		}
		
		else {
			
			// Removed holders, and holders that did not move, are queued as pending removals, and
			// the runner is always posted.
			animator.resetAnimation(holder);
			animator.pendingRemovals.add(holder);
			needsRun = true;
			
		}
		
		if (needsRun) {
			
			recyclerView.postAnimationRunner();
			
		}
		
	}
	
	public final Object runAndWatch(WatchKey key, VoidCallback block) {
		
		SubscriptionManager subscriptionManager = (SubscriptionManager)this.target;
		
		// A null target means the manager was already disposed, and the call is reported as an
		// illegal state.
		if (subscriptionManager == null) {
			
			Preconditions.throwIllegalState("Called runAndWatch on a manager that has been disposed of");
			
		}
		
		subscriptionManager = (SubscriptionManager)this.target;
		
		if (subscriptionManager instanceof SingleSubscriptionManager single) {
			
			WatchedChannel currentChannel = single.channel;
			
			// A single-channel manager asked to watch a different key is promoted to a
			// multi-channel one. Its existing entries are moved there under the old channel before
			// the new key is handled.
			if (currentChannel != null && !currentChannel.equals(key)) {
				
				MultiSubscriptionManager multiManager = new MultiSubscriptionManager();
				WatchedChannel promotedChannel = single.channel;
				
				if (promotedChannel == null) {
					
					Preconditions.throwIllegalState("promote must only be called when a manager is managing subscriptions for one channel and needs to start managing them for a second");
					
				}
				
				EntrySet entries = single.entries;
				ArrayList subscriptions = multiManager.subscriptions;
				
				// With no entry set, the manager holds exactly one entry, which getClass() checks
				// for null.
				if (entries == null) {
					
					Object entry = single.entry;
					entry.getClass();
					subscriptions.add(new ChannelSubscription(entry, promotedChannel));
					
				}
				
				else {
					
					Object[] elements = entries.elements;
					long[] metadata = entries.metadata;
					int lastGroup = metadata.length - 2;
					
					// Walks the packed metadata groups and visits every occupied slot.
					if (lastGroup >= 0) {
						
						int group = 0;
						
						while (true) {
							
							long word = metadata[group];
							
							if ((word & (~word << 7) & -9187201950435737472L) != -9187201950435737472L) {
								
								// Every group except the last yields 8 slots, and the last yields
								// 7, because the shift gives 0 while group is below lastGroup and
								// 1 when they are equal. Element index is group * 8 plus slot, so
								// group 2, slot 5 is element 21.
								int slots = 8 - (~(group - lastGroup) >>> 31);
								
								for (int slot = 0; slot < slots; ++slot) {
									
									// A slot is visited only when its low metadata byte is below
									// 128; the word is then shifted to bring the next slot's byte
									// down.
									if ((word & 255L) < 128L) {
										
										Object element = elements[(group << 3) + slot];
										subscriptions.add(new ChannelSubscription(element, promotedChannel));
										
									}
									
									word >>= 8;
									
								}
								
								if (slots != 8) {
									
									break;
									
								}
								
							}
							
							if (group == lastGroup) {
								
								break;
								
							}
							
							++group;
							
						}
						
					}
					
				}
				
				// The new manager is committed and the old one disposed before target is replaced,
				// so later calls reach only the promoted manager.
				multiManager.commit();
				single.dispose();
				this.target = multiManager;
				
			}
			
		}
		
		subscriptionManager = (SubscriptionManager)this.target;
		subscriptionManager.getClass();
		Function1 readObserver = subscriptionManager.readObserverFor(key);
		// Reads made by the block run inside a nested snapshot whose read observer records them
		// for this key.
		StateSnapshot snapshot = SnapshotFactory.current().takeNested(readObserver);
		subscriptionManager.begin(key);
		
		Object result;
		
		try {
			
			StateSnapshot previous = snapshot.enter();
			
			try {
				
				result = block.invoke();
				
			} finally {
				
				// The previous snapshot is restored and the nested one disposed even if the block
				// throws; in that case commit below is skipped.
				StateSnapshot.restore(previous);
				
			}
			
		} finally {
			
			snapshot.dispose();
			
		}
		
		subscriptionManager.commit();
		return result;
		
	}
	
	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		
		// Generic erasure removes the cast at runtime, so any throwable, checked or not,
		// propagates as it is.
		throw (T)thrown;
		
	}
	
}
