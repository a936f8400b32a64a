/*
 * Runs one of many unrelated suspending bodies inside a single resumable object. caseIndex, fixed
 * at construction, selects the body, while first, second and third carry its captured arguments
 * and any locals that must outlive a suspension. invoke builds a fresh copy through create, which
 * for some bodies stores the invoke receiver in first or second, and starts it by calling
 * invokeSuspend with Unit. Each body sets label before a suspending call and returns
 * COROUTINE_SUSPENDED when that call does. The next invokeSuspend then continues at the step
 * matching label, with the call's outcome as result. Body 14 is the only one that builds another
 * instance: a body 13 instance that shows the snackbar.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.util.Base64
import android.widget.ImageView

import androidx.glance.session.SessionWorker

import expo.modules.fetch.NativeResponse
import expo.modules.location.next.locationForegroundService.BackgroundSessionState
import expo.modules.location.next.locationForegroundService.LocationForegroundService
import expo.modules.securestore.SecureStoreOptions
import expo.modules.ui.SnackbarShowOptions

import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

import kotlinx.coroutines.channels.Channel

/**
 * One suspend body shared by many coroutines; caseIndex picks which body runs, and label records
 * the suspension point to resume at inside that body.
 */
class SuspendAction : SuspendLambdaBase, (Any?, Any?) -> Any? {
    /**
     * Resume point inside the selected body. 0 means not yet started, and each body sets it just
     * before a suspending call so re-entry continues after that call. A label the body does not
     * expect leads to Preconditions.throwIllegalState with the "resume before invoke" message.
     */
    var label: Int = 0
    /**
     * Never reassigned. create copies it into every new instance so the copy runs the same body,
     * except that any value outside 0 to 19 becomes 20, which invokeSuspend handles in the same
     * final branch.
     */
    val caseIndex: Int
    /**
     * Holds a captured argument, the invoke receiver placed by create, or a local saved across a
     * suspension, depending on the body. Several bodies overwrite it: body 1 stores the last
     * foreground flag, bodies 2 and 17 the pending failure, body 3 its CollectFlag. After
     * resumption it must be read as the saved local, not the original argument.
     */
    var first: Any? = null
    /**
     * Captured argument. Body 1 instead receives its scope here from create and rewrites the same
     * value before each delay.
     */
    var second: Any? = null
    /**
     * Captured once and never reassigned, so a resumed body reads the same value it started with.
     */
    val third: Any?

    constructor(first: Any?, second: Any?, third: Any?, completion: ModuleEntry?, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Leaves first null. create reaches it for bodies that either get first from the invoke
     * receiver or use first only for saved locals (bodies 2, 3 and 17).
     */
    constructor(second: Any?, third: Any?, completion: ModuleEntry?, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        this.second = second
        this.third = third
    }

    /**
     * Body 1 only. caseIndex is fixed to 1 and the controller goes into third, while first and
     * second stay null until create sets second to the scope.
     */
    constructor(completion: ModuleEntry?, controller: ForegroundController) : super(2, completion) {
        this.caseIndex = 1
        this.third = controller
    }

    /**
     * Each call returns a new instance with label 0, so one stored action can start many
     * independent runs. result is the invoke receiver: body 1 puts it in second, and bodies 4, 6,
     * 7, 8, 10, 11, 14, 15, 16 and 19 put it in first. Bodies 2, 3 and 17 start with first null,
     * and the rest copy the captured first.
     */
    override fun create(result: Any?, completion: ModuleEntry?): ModuleEntry {
        // Example: create(scope, c) on a body 10 action yields caseIndex 10, first = scope, second
        // and third copied, and completion c.
        return when (caseIndex) {
            0 -> SuspendAction(first, second, third, completion, 0)
            1 -> SuspendAction(completion, third as ForegroundController).also { it.second = result }
            2 -> SuspendAction(second, third, completion, 2)
            3 -> SuspendAction(second, third, completion, 3)
            4 -> SuspendAction(second, third, completion, 4).also { it.first = result }
            5 -> SuspendAction(first, second, third, completion, 5)
            6 -> SuspendAction(second, third, completion, 6).also { it.first = result }
            7 -> SuspendAction(second, third, completion, 7).also { it.first = result }
            8 -> SuspendAction(second, third, completion, 8).also { it.first = result }
            9 -> SuspendAction(first, second, third, completion, 9)
            10 -> SuspendAction(second, third, completion, 10).also { it.first = result }
            11 -> SuspendAction(second, third, completion, 11).also { it.first = result }
            12 -> SuspendAction(first, second, third, completion, 12)
            13 -> SuspendAction(first, second, third, completion, 13)
            14 -> SuspendAction(second, third, completion, 14).also { it.first = result }
            15 -> SuspendAction(second, third, completion, 15).also { it.first = result }
            16 -> SuspendAction(second, third, completion, 16).also { it.first = result }
            17 -> SuspendAction(second, third, completion, 17)
            18 -> SuspendAction(first, second, third, completion, 18)
            19 -> SuspendAction(second, third, completion, 19).also { it.first = result }
            else -> SuspendAction(first, second, third, completion, 20)
        }
    }

    /**
     * p1 is the receiver handed to create, and p2 must be a ModuleEntry or null for the cast. The
     * new copy is run at once with Unit, so the caller gets either the body's result or
     * COROUTINE_SUSPENDED.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as ModuleEntry?) as SuspendAction).invokeSuspend(Unit)
    }

    /**
     * Dispatches on caseIndex, then on label within the body. On the first call result is Unit; on
     * re-entry it is the outcome of the suspending call. Each branch passes it through
     * ResultChecks.throwOnFailure before using it, and several bodies catch what that throws and
     * treat it as the call's failure.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (caseIndex) {
            // Body 0 makes one call: store.execute with a SuspendBlock of the key and the Long
            // from third. Whatever execute returns, COROUTINE_SUSPENDED or the value, is returned
            // unchanged, and a later resume at label 1 returns the resumed result.
            0 -> {
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                        return result
                    }
                    Preconditions.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultChecks.throwOnFailure(result)
                val store = (first as StoreOwner).store
                val block = SuspendBlock(second as StoreKey, third as Long, null)
                // label is set before the call so that a resume, whenever it comes, lands in the
                // label 1 branch.
                label = 1
                return store.execute(BlockAdapter(block, null, 2), this)
            }
            // Body 1 watches the foreground controller until the scope stops, the background
            // session is NOT_RUNNING or the controller is released. It calls
            // ForegroundController.refresh whenever the computed foreground value changes.
            1 -> {
                val scope = second as TaskScope
                val suspended = COROUTINE_SUSPENDED
                // previous is the foreground value from the last pass. It starts null, so the
                // first comparison always differs and refresh runs once at the start.
                var previous: Boolean?
                if (label != 0) {
                    if (label != 1) {
                        Preconditions.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Restored from first, where the loop saved it before the delay.
                    previous = first as Boolean?
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    previous = null
                }
                // Polls once a second while the background session runs and refreshes on a mode change
                while (true) {
                    // Checked at the top of every pass, including right after a delay resumes, so
                    // a scope that CoroutineHelpers.isActive reports as inactive ends the loop
                    // with Unit.
                    if (!CoroutineHelpers.isActive(scope)) {
                        return Unit
                    }
                    val controller = third as ForegroundController
                    // A released controller counts as foreground. Otherwise, on API 26
                    // (Build.VERSION_CODES.O) and above it is foreground only while
                    // LocationForegroundService.state equals ForegroundState.ACTIVE, and below API
                    // 26 it is always foreground. Example: not released, API 30, state not ACTIVE
                    // gives false.
                    val foreground = if (!controller.released) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !LocationForegroundService.state.equals(ForegroundState.ACTIVE)) false else true
                    } else {
                        true
                    }
                    // Refresh only on a change: previous true and now false refreshes, while two
                    // true passes in a row do not.
                    if (foreground != previous) {
                        ForegroundController.refresh(controller)
                    }
                    // The exit test comes after the refresh, so a final state change is still
                    // pushed before watchJob is cleared and the loop returns.
                    if (CoroutineHelpers.backgroundSession().state == BackgroundSessionState.NOT_RUNNING || controller.released) {
                        controller.watchJob = null
                        return Unit
                    }
                    // previous and the scope go into first and second because locals do not
                    // survive the suspension in delay.
                    previous = foreground
                    val interval = DurationFactory.of(1, DurationUnitKind.SECONDS)
                    second = scope
                    first = previous
                    label = 1
                    // If delay returns without suspending, the loop goes straight into the next
                    // pass within this same call.
                    if (CoroutineOps.delay(CoroutineOps.toDelayMillis(interval), this) == suspended) {
                        return suspended
                    }
                }
            }
            // Body 2 streams the response body into the NativeResponse, then runs the ContextTask
            // cleanup for the response and, on success, emits the completion events. A missing
            // body or source ends the body with Unit before any of this.
            2 -> {
                val response = second as HttpResponse
                val nativeResponse = third as NativeResponse
                val suspended = COROUTINE_SUSPENDED
                // failure keeps the error from reading. closed turns true only when re-entered at
                // label 2, after the cleanup has finished.
                var failure: Throwable? = null
                var closed = false
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val source = response.body?.source() ?: return Unit
                        try {
                            label = 1
                            // readBody runs under try, so an exception thrown directly still
                            // reaches the cleanup below as failure.
                            if (NativeResponse.readBody(nativeResponse, source, this) == suspended) {
                                return suspended
                            }
                        } catch (e: Throwable) {
                            failure = e
                        }
                    }
                    // Reading finished after a suspension; an error carried by result becomes
                    // failure instead of escaping.
                    1 -> try {
                        ResultChecks.throwOnFailure(result)
                    } catch (e: Throwable) {
                        failure = e
                    }
                    // Cleanup after a successful read has finished; skip straight to the events.
                    2 -> {
                        ResultChecks.throwOnFailure(result)
                        closed = true
                    }
                    // Cleanup after a failed read has finished. The saved read error is rethrown,
                    // though a failure carried in result is thrown first and replaces it.
                    3 -> {
                        val error = first as Throwable
                        ResultChecks.throwOnFailure(result)
                        throw error
                    }
                    else -> {
                        Preconditions.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                if (!closed) {
                    // The cleanup runs in IoDispatcher.instance with CancellationGuard.instance
                    // added to the context, whichever way the read ended.
                    val context = CancellationGuard.instance.plus(IoDispatcher.instance)
                    val cleanup = ContextTask(0, null, response)
                    // On failure the error is kept in first before the call so label 3 can rethrow
                    // it after a suspension. If withContext finishes at once, the error is thrown
                    // here, and the completion events are never emitted.
                    if (failure != null) {
                        first = failure
                        label = 3
                        if (CoroutineOps.withContext(context, cleanup, this) != suspended) {
                            throw failure
                        }
                        return suspended
                    }
                    // Success path: label 2 leads back to the events below once cleanup resumes.
                    label = 2
                    if (CoroutineOps.withContext(context, cleanup, this) == suspended) {
                        return suspended
                    }
                }
                // didComplete is emitted only when streaming had begun. The state then becomes
                // BODY_COMPLETED, and readyForJSFinalization is emitted in every run that reaches
                // this point.
                if (nativeResponse.state == BodyState.BODY_STREAMING_STARTED) nativeResponse.emit("didComplete")
                nativeResponse.state = BodyState.BODY_COMPLETED
                nativeResponse.emit("readyForJSFinalization")
                return Unit
            }
            // Body 3 wraps the channel of the ProgressHolder in a ChannelFlow and a ProgressFlow,
            // hands that flow to the block, and afterwards requires that the flow was collected.
            3 -> {
                val suspended = COROUTINE_SUSPENDED
                val flag: CollectFlag
                if (label != 0) {
                    if (label != 1) {
                        Preconditions.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    flag = first as CollectFlag
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // A new CollectFlag per run is shared with the FlowCallback and saved in
                    // first, so the check after the block still sees it after a suspension.
                    flag = CollectFlag()
                    val block = second as (Any?, Any?) -> Any?
                    val channel = (third as ProgressHolder).channel
                    val source = ChannelFlow(channel, true)
                    val callback = FlowCallback(0, null, flag)
                    val flow = ProgressFlow(source, callback)
                    first = flag
                    label = 1
                    if (block.invoke(flow, this) == suspended) {
                        return suspended
                    }
                }
                // Checked only after the block has returned, at once or on resume. An uncollected
                // flow becomes an illegal state rather than a silent success.
                if (flag.collected) {
                    return Unit
                }
                Preconditions.throwIllegalState("You must collect the progress flow")
                return null
            }
            // Body 4 is a single call: runner.start with the scope from invoke and the
            // ProgressSpec in third, returning Unit once it completes.
            4 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        Preconditions.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = first as TaskScope
                    val runner = second as ProgressRunner
                    val progress = third as ProgressSpec
                    label = 1
                    if (runner.start(scope, progress, this) == suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Body 5 loads a bitmap from the Uri in first and hands it, with the target and the
            // ImageView in third, to a task on MainDispatcher.instance. Any non-cancellation
            // exception in loading or in that task switches to a fallback ContextTask for the
            // target, also on the main dispatcher.
            5 -> {
                val target = second as ImageTarget
                val uri = first as Uri
                val suspended = COROUTINE_SUSPENDED
                // Label 2 means the fallback finished. Label 1 means the main task finished:
                // success returns Unit, a CancellationException propagates, and any other
                // exception carried by result falls through to the fallback.
                if (label != 0) {
                    if (label == 2) {
                        ResultChecks.throwOnFailure(result)
                        return Unit
                    }
                    if (label != 1) {
                        Preconditions.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ResultChecks.throwOnFailure(result)
                        return Unit
                    } catch (ex: CancellationException) {
                        throw ex
                    } catch (ex: Exception) {
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    try {
                        var bitmap: Bitmap? = null
                        // Any other scheme, or a null one, leaves bitmap null, and the null bitmap
                        // is still handed to the main task.
                        when (uri.scheme) {
                            "data" -> {
                                val text = uri.toString()
                                // Only data URIs starting with "data:image/" are decoded. The
                                // payload is the text after the first comma, decoded with
                                // Base64.DEFAULT. Example: "data:image/png;base64,<payload>"
                                // decodes just <payload>. Other data URIs give a null bitmap, and
                                // a payload Base64.decode rejects leads to the fallback.
                                if (StringMatching.startsWith(text, "data:image/", false)) {
                                    val parsed = Base64.decode(text.substring(StringSearch.indexOf(text, ",", 0, false, 6) + 1), Base64.DEFAULT)
                                    bitmap = BitmapFactory.decodeByteArray(parsed, 0, parsed.size)
                                }
                            }
                            "file" -> bitmap = BitmapFactory.decodeFile(uri.path)
                            "http", "https" -> {
                                // Errors from connect or inputStream reach the fallback. Once the
                                // stream is open, it and the connection are closed in finally even
                                // if decoding throws.
                                val connection = URL(uri.toString()).openConnection() as HttpURLConnection
                                connection.doInput = true
                                connection.connect()
                                val inputStream = connection.inputStream
                                try {
                                    bitmap = BitmapFactory.decodeStream(inputStream)
                                } finally {
                                    inputStream.close()
                                    connection.disconnect()
                                }
                            }
                        }
                        val task = SuspendBlock(bitmap, target, third as ImageView, null, 5)
                        label = 1
                        if (CoroutineOps.withContext(MainDispatcher.instance, task, this) == suspended) {
                            return suspended
                        }
                        return Unit
                    } catch (ex: CancellationException) {
                        throw ex
                    } catch (ex: Exception) {
                    }
                }
                // Loading failed: hand the failure to the target on the main dispatcher
                val fallback = ContextTask(5, null, target)
                // Label 2 makes a resume after the fallback simply return Unit.
                label = 2
                if (CoroutineOps.withContext(MainDispatcher.instance, fallback, this) == suspended) {
                    return suspended
                }
                return Unit
            }
            // Body 6 runs the TransactionBlock in third inside a database transaction, tracking
            // use through the reference count of the TransactionElement found in the scope
            // context. The count goes up once before beginTransaction and down once on every exit
            // that is not a suspension.
            6 -> {
                val db = second as TransactionDatabase
                val suspended = COROUTINE_SUSPENDED
                val element: TransactionElement
                val resumed: Boolean
                var failure: Throwable? = null
                var value: Any? = null
                if (label != 0) {
                    if (label != 1) {
                        Preconditions.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    element = first as TransactionElement
                    resumed = true
                } else {
                    ResultChecks.throwOnFailure(result)
                    element = (first as TaskScope).context().get(TransactionElement.KEY) as TransactionElement
                    element.referenceCount.incrementAndGet()
                    resumed = false
                    try {
                        // A failing beginTransaction skips the block and endTransaction, going
                        // straight to the decrement and rethrow.
                        db.beginTransaction()
                    } catch (ex: Throwable) {
                        failure = ex
                    }
                }
                if (failure == null) {
                    var blockFailure: Throwable? = null
                    try {
                        // On resume the block's outcome arrives as result. An error in it becomes
                        // blockFailure, so endTransaction still runs without
                        // setTransactionSuccessful.
                        if (resumed) {
                            ResultChecks.throwOnFailure(result)
                            value = result
                        } else {
                            val block = third as TransactionBlock
                            // element goes into first so the resumed run decrements the same
                            // count.
                            first = element
                            label = 1
                            value = block.invoke(this)
                            if (value == suspended) {
                                return suspended
                            }
                        }
                        // Reached only when the block returned normally, at once or on resume.
                        db.setTransactionSuccessful()
                    } catch (ex: Throwable) {
                        blockFailure = ex
                    }
                    // The transaction is ended whether or not the block succeeded
                    try {
                        // If endTransaction throws, that error replaces any block error. Otherwise
                        // the block error, if any, is rethrown here and caught as failure.
                        db.endTransaction()
                        if (blockFailure != null) {
                            throw blockFailure
                        }
                    } catch (ex: Throwable) {
                        failure = ex
                    }
                }
                if (failure != null) {
                    // Example: a count of 0 before the run becomes 1, then 0 here, so the error or
                    // value passes through. A count that drops below zero gives the "never started
                    // or already released" illegal state in place of the original error or value.
                    if (element.referenceCount.decrementAndGet() >= 0) {
                        throw failure
                    }
                } else if (element.referenceCount.decrementAndGet() >= 0) {
                    return value
                }
                Preconditions.throwIllegalState("Transaction was never started or was already released.")
                return null
            }
            // Body 7 invokes the ScopedBlock with a ScopedAdapter built from the ConnectionScope
            // and ConnectionWrapper. It returns Unit once the block completes, dropping the
            // block's value.
            7 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        Preconditions.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = first as ConnectionScope
                    val block = second as ScopedBlock
                    val connection = third as ConnectionWrapper
                    val adapter = ScopedAdapter(scope, 21, connection)
                    label = 1
                    if (block.invoke(adapter, this) == suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Body 8 sets connection.transaction to the handle before invoking the block with
            // connection.scope, so the block runs with that transaction already attached. It
            // returns Unit, and the block's value is dropped.
            8 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        Preconditions.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val handle = first as TransactionHandle
                    val connection = second as ConnectionWrapper
                    connection.transaction = handle
                    val block = third as (Any?, Any?) -> Any?
                    val scope = connection.scope
                    label = 1
                    if (block.invoke(scope, this) == suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Body 9 returns SecureStoreAccess.runOperation's value for the key and options
            // unchanged, suspended or not. Label 1 on resume returns the resumed result.
            9 -> {
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                        return result
                    }
                    Preconditions.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultChecks.throwOnFailure(result)
                val access = first as SecureStoreAccess
                val key = second as String
                val options = third as SecureStoreOptions
                label = 1
                return SecureStoreAccess.runOperation(access, key, options, this)
            }
            // Body 10 builds a flow over the StateHolder and collects it into a Collector given
            // the StateListener in third and the scope from invoke. It finishes with Unit only
            // when collection ends.
            10 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        Preconditions.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = first as TaskScope
                    val holder = second as StateHolder
                    val flow = FlowBuilders.create(StateSource(holder, 4))
                    val collector = Collector(third as StateListener, 8, scope)
                    label = 1
                    if (flow.collect(collector, this) == suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Body 11 pairs a SessionTask with a SessionUpdate that carries the SessionCallback.
            // It runs both through CoroutineHelpers.coroutineScope in a ContextualBlock built on
            // the worker's appContext, and that call's value is the body's result.
            11 -> {
                val worker: BackgroundWorker = second as SessionWorker
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                        return result
                    }
                    Preconditions.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultChecks.throwOnFailure(result)
                val scope = first as SessionScope
                val context = worker.appContext
                val task = SessionTask(scope, worker, null, 1)
                val update = SessionUpdate(scope, worker, third as SessionCallback, null, 2)
                label = 1
                return CoroutineHelpers.coroutineScope(ContextualBlock(context, update, task, null), this)
            }
            // Body 12 brackets an InteractionBlock with controller.setActive(true) and
            // setActive(false). Errors thrown inside the block, at once or carried by the resumed
            // result, are held until setActive(false) has run and are then rethrown.
            12 -> {
                val controller = first as InteractionController
                val suspended = COROUTINE_SUSPENDED
                var failure: Throwable? = null
                if (label != 0) {
                    if (label != 1) {
                        Preconditions.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ResultChecks.throwOnFailure(result)
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    controller.setActive(true)
                    try {
                        val handler = controller.handler
                        val options = controller.options
                        val state = second as InteractionState
                        val block = third as ContextualBlock
                        label = 1
                        if (CoroutineHelpers.coroutineScope(InteractionBlock(state, handler, block, options, null), this) == suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                // Not reached while suspended, so the flag stays true until the block's scope
                // finishes.
                controller.setActive(false)
                if (failure != null) {
                    throw failure
                }
                return Unit
            }
            13 -> {
                // Body 14 builds instances of this body with the host in first, the options in
                // second and a SnackbarLength in third. It builds one SnackbarRequest and returns
                // host.show's value unchanged.
                val options = second as SnackbarShowOptions
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                        return result
                    }
                    Preconditions.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultChecks.throwOnFailure(result)
                val host = first as SnackbarHost
                val message = options.message
                val actionLabel = options.actionLabel
                val withDismissAction = options.withDismissAction
                val length = third as SnackbarLength
                label = 1
                return host.show(SnackbarRequest(message, actionLabel, withDismissAction, length), this)
            }
            // Body 14 picks a SnackbarLength, shows the snackbar on the scope's context through a
            // body 13 instance, and returns "actionPerformed" or "dismissed".
            14 -> {
                val suspended = COROUTINE_SUSPENDED
                val outcome: SnackbarOutcome
                if (label != 0) {
                    if (label != 1) {
                        Preconditions.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resume, a CancellationException from the show is mapped to Dismissed, as
                    // on the first pass.
                    outcome = try {
                        ResultChecks.throwOnFailure(result)
                        result as SnackbarOutcome
                    } catch (e: CancellationException) {
                        SnackbarOutcome.Dismissed
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val options = first as SnackbarShowOptions
                    // An unknown or missing duration depends on the action label: no label gives
                    // Short, and a label gives Indefinite. Example: duration "medium" with
                    // actionLabel "Undo" gives Indefinite.
                    val length = when (options.duration) {
                        "indefinite" -> SnackbarLength.Indefinite
                        "short" -> SnackbarLength.Short
                        "long" -> SnackbarLength.Long
                        else -> if (options.actionLabel == null) SnackbarLength.Short else SnackbarLength.Indefinite
                    }
                    // A cancelled snackbar counts as dismissed
                    outcome = try {
                        val context = (second as TaskScope).context()
                        val showBlock = SuspendAction(third, options, length, null, 13)
                        // Nothing in first is read after resume, so it is cleared before
                        // suspending.
                        first = null
                        label = 1
                        val shown = CoroutineOps.withContext(context, showBlock, this)
                        if (shown == suspended) {
                            return suspended
                        }
                        shown as SnackbarOutcome
                    } catch (e: CancellationException) {
                        SnackbarOutcome.Dismissed
                    }
                }
                // Any other outcome goes to BranchChecks.noBranchMatched.
                return when (outcome) {
                    SnackbarOutcome.ActionPerformed -> "actionPerformed"
                    SnackbarOutcome.Dismissed -> "dismissed"
                    else -> {
                        BranchChecks.noBranchMatched()
                        null
                    }
                }
            }
            // Body 15 forwards the FlowSource into the SendScope. With EmptyTaskContext.instance
            // as the context it collects directly through a ForwardingCollector; otherwise it runs
            // a FlowTask under withContext on that context. Labels 1 and 2 mark those two paths,
            // and both just finish with Unit.
            15 -> {
                val source = third as FlowSource
                val context = second as TaskContext
                val suspended = COROUTINE_SUSPENDED
                if (label == 0) {
                    ResultChecks.throwOnFailure(result)
                    val scope = first as SendScope
                    if (CommonOps.areEqual(context, EmptyTaskContext.instance)) {
                        val collector = ForwardingCollector(scope, 0)
                        label = 1
                        if (source.collect(collector, this) == suspended) {
                            return suspended
                        }
                    } else {
                        val task = FlowTask(source, scope, null, 26)
                        label = 2
                        if (CoroutineOps.withContext(context, task, this) == suspended) {
                            return suspended
                        }
                    }
                } else {
                    if (label != 1 && label != 2) {
                        Preconditions.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                }
                return Unit
            }
            // Body 16 waits for the BackgroundJob to join and only then invokes the block in third
            // with the scope. Label 1 marks the join and label 2 the block.
            16 -> {
                val suspended = COROUTINE_SUSPENDED
                val scope: TaskScope
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            ResultChecks.throwOnFailure(result)
                            return Unit
                        }
                        Preconditions.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    scope = first as TaskScope
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    scope = first as TaskScope
                    val job = second as BackgroundJob
                    // The scope is saved in first across the join and cleared before the block
                    // runs.
                    first = scope
                    label = 1
                    if (job.join(this) == suspended) {
                        return suspended
                    }
                }
                val block = third as (Any?, Any?) -> Any?
                first = null
                label = 2
                if (block.invoke(scope, this) == suspended) {
                    return suspended
                }
                return Unit
            }
            // Body 17 runs a ScheduledTask with optional hooks: beforeRun, then TaskRunner.run,
            // then afterRun. ranTask marks re-entry at label 2 so run is not repeated, and failure
            // gathers the error from whichever step failed.
            17 -> {
                val task = second as ScheduledTask
                val suspended = COROUTINE_SUSPENDED
                var failure: Throwable? = null
                var ranTask = false
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        try {
                            val before = task.beforeRun
                            // A null beforeRun goes straight to run. An error from beforeRun skips
                            // run and goes to the failure path.
                            if (before != null) {
                                label = 1
                                if (before.invoke(this) == suspended) {
                                    return suspended
                                }
                            }
                        } catch (ex: Throwable) {
                            failure = ex
                        }
                    }
                    1 -> try {
                        ResultChecks.throwOnFailure(result)
                    } catch (ex: Throwable) {
                        failure = ex
                    }
                    2 -> {
                        try {
                            ResultChecks.throwOnFailure(result)
                        } catch (ex: Throwable) {
                            failure = ex
                        }
                        // Set even when run failed, so the run step is skipped either way.
                        ranTask = true
                    }
                    3 -> {
                        ResultChecks.throwOnFailure(result)
                        return Unit
                    }
                    // The after-hook finished following a failure. The saved error is rethrown,
                    // though an error carried in result is thrown first and replaces it.
                    4 -> {
                        val error = first as Throwable
                        ResultChecks.throwOnFailure(result)
                        throw error
                    }
                    else -> {
                        Preconditions.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                if (failure == null && !ranTask) {
                    try {
                        val runner = third as TaskRunner
                        label = 2
                        if (runner.run(task, this) == suspended) {
                            return suspended
                        }
                    } catch (ex: Throwable) {
                        failure = ex
                    }
                }
                // The after-run hook is called on success and on failure
                if (failure != null) {
                    // The error is saved in first so it can be rethrown after the hook resumes at
                    // label 4. With no afterRun it is thrown at once.
                    val after = task.afterRun
                    if (after != null) {
                        first = failure
                        label = 4
                        if (after.invoke(this) == suspended) {
                            return suspended
                        }
                    }
                    throw failure
                }
                val after = task.afterRun
                if (after != null) {
                    // Label 3 returns Unit on resume, while an error from afterRun on this path
                    // propagates.
                    label = 3
                    if (after.invoke(this) == suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Body 18 calls CommonOps.observe on the InputScope with a StartHandler and an
            // EndHandler that share the same observer and InputState. It finishes with Unit when
            // that call returns.
            18 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        Preconditions.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val observer = first as InputObserver
                    val scope = second as InputScope
                    val state = third as InputState
                    label = 1
                    if (CommonOps.observe(scope, StartHandler(observer, state), EndHandler(observer, state), this) == suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Body 19 runs a ScopedTask built from the block, the Coordinator and the scope inside
            // CoroutineHelpers.coroutineScope, handing it an AtomicReference that starts null.
            // Once the scope returns, any BackgroundJob left in the reference is cancelled, and
            // the scope's value is returned.
            19 -> {
                val suspended = COROUTINE_SUSPENDED
                val atomicReference: AtomicReference<Any?>
                val outcome: Any?
                if (label != 0) {
                    if (label != 1) {
                        Preconditions.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // The reference lives in first across the suspension so the resumed run
                    // cancels the same job.
                    atomicReference = first as AtomicReference<Any?>
                    ResultChecks.throwOnFailure(result)
                    outcome = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = first as TaskScope
                    atomicReference = AtomicReference<Any?>(null)
                    val task = ScopedTask(second as (Any?, Any?) -> Any?, third as Coordinator, scope, atomicReference, null, 9)
                    first = atomicReference
                    label = 1
                    outcome = CoroutineHelpers.coroutineScope(task, this)
                    if (outcome == suspended) {
                        return suspended
                    }
                }
                // A null reference means there is nothing to cancel.
                val job = atomicReference.get() as BackgroundJob?
                job?.cancel(null)
                return outcome
            }
            else -> {
                // The last body keeps the registry conditions whose matches accepts the input and
                // turns each into its own ChannelFlowSource. It merges them in a CombinedFlow and
                // collects the result into a Collector for the ConditionListener, finishing with
                // Unit once collection ends.
                val input = second as EvaluationInput
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        Preconditions.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val registry = first as ConditionRegistry
                    val conditions = registry.conditions
                    val matching = ArrayList<Any?>()
                    for (item in conditions) {
                        if (item.matches(input)) {
                            matching.add(item)
                        }
                    }
                    // The size given is only the initial ArrayList capacity; the list still grows
                    // past it.
                    val flows = ArrayList<Any?>(CollectionOps.sizeOrDefault(matching, 10))
                    for (condition in matching) {
                        val task = ConditionTask(18, null, condition)
                        // Each flow has the default buffer and suspends on overflow instead of
                        // dropping values.
                        flows.add(ChannelFlowSource(task, EmptyTaskContext.instance, Channel.BUFFERED, OverflowPolicy.SUSPEND))
                    }
                    val sources = (ListOps.toList(flows) as Collection<FlowSource>).toTypedArray()
                    val merged: FlowSource = CombinedFlow(4, sources)
                    // Wrapped by FlowOperators.distinct with its default key and equality unless
                    // the merged flow is already a DistinctFlow, so it is never wrapped twice.
                    val distinct: FlowSource = if (merged !is DistinctFlow) FlowOperators.distinct(merged, FlowOperators.defaultKey, FlowOperators.defaultEquals) else merged
                    val collector = Collector(third as ConditionListener, 11, input)
                    label = 1
                    if (distinct.collect(collector, this) == suspended) {
                        return suspended
                    }
                }
                return Unit
            }
        }
    }
}
