/*
 * Exercises the branches of SuspendAction that the tests cover, numbered 0 to 20. Most
 * constructors select a branch with a trailing number, but the watch test uses a two-argument
 * constructor instead. Each test calls invoke with a receiver and a wrapped continuation inside
 * runBlocking, so a branch may either return at once or suspend and resume later. Helpers cast
 * suspend lambdas to their plain function form, which takes a continuation as an extra argument.
 * Two tests share static session and foreground-service state, and the watch test restores both in
 * finally.
 */
package unnamed

import android.net.Uri
import android.widget.ImageView
import androidx.glance.session.SessionWorker
import expo.modules.fetch.NativeResponse
import expo.modules.location.next.locationForegroundService.BackgroundSessionState
import expo.modules.location.next.locationForegroundService.LocationForegroundService
import expo.modules.securestore.SecureStoreOptions
import expo.modules.ui.SnackbarShowOptions
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.*
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.toList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@Suppress("UNCHECKED_CAST")
@RunWith(RobolectricTestRunner::class)
class SuspendActionTest {
    /**
     * When invoke returns the suspension marker, the caller waits until the continuation wrapped
     * by ModuleEntry.wrap resumes. Any other return value is the result straight away.
     */
    private suspend fun SuspendAction.run(receiver: Any?): Any? =
        suspendCoroutineUninterceptedOrReturn { c -> invoke(receiver, ModuleEntry.wrap(c)) }

    /**
     * A Kotlin suspend lambda is also a function with one more parameter for the continuation, and
     * the unchecked cast exposes that form. The task helper below builds a TaskScope whose lambda
     * returns the calling scope's coroutine context.
     */
    private fun fn(f: suspend (Any?) -> Any?) = f as (Any?, Any?) -> Any?
    private fun fn0(f: suspend () -> Any?) = f as (Any?) -> Any?
    private fun CoroutineScope.task() = TaskScope { coroutineContext }
    /**
     * Returns whatever block throws, cast to T. If block completes, the AssertionError("no
     * failure") thrown inside the try is caught by the same catch and returned.
     */
    private suspend fun <T> failure(block: suspend () -> Any?): T =
        try { block(); throw AssertionError("no failure") } catch (e: Throwable) { e as T }

    @Test
    fun body0StoresValueUnderKey() = runBlocking {
        val store = PreferenceStore()
        // Storing 5L under key "n" must return a map holding that entry and also leave the value
        // in the preference store.
        val data = SuspendAction(StoreOwner(store), StoreKey("n"), 5L, null, 0).run(null) as Map<*, *>
        assertEquals(5L, data[StoreKey("n")])
        assertEquals(5L, store.get(StoreKey("n")))
    }

    @Test
    fun body1WatchesUntilSessionStops() = runBlocking {
        var refreshes = 0
        // Every refresh the controller triggers bumps this counter, and the timeline below must
        // produce exactly two.
        val controller = ForegroundController { refreshes++ }
        controller.watchJob = BackgroundJob(Job())
        // Both static states start active, and the finally block resets them so later tests never
        // see a running session.
        BackgroundSession.current.state = BackgroundSessionState.RUNNING
        LocationForegroundService.state = ForegroundState.ACTIVE
        try {
            // Timeline: after 500 ms the foreground state turns INACTIVE, and 1000 ms later the
            // session stops. The action must not return before the session is NOT_RUNNING.
            launch {
                delay(500)
                LocationForegroundService.state = ForegroundState.INACTIVE
                delay(1000)
                BackgroundSession.current.state = BackgroundSessionState.NOT_RUNNING
            }
            SuspendAction(null, controller).run(task())
            // Over this 1.5 s timeline there are two refreshes, and the controller's watch job is
            // cleared once watching ends.
            assertEquals(2, refreshes)
            assertNull(controller.watchJob)
        } finally {
            BackgroundSession.current.state = BackgroundSessionState.NOT_RUNNING
            LocationForegroundService.state = ForegroundState.INACTIVE
        }
    }

    /**
     * Serves the five bytes of "hello" and records close(). With fail set, every read throws
     * IOException("read") instead.
     */
    private class Source(private val fail: Boolean) : InputStream() {
        var closed = false
        private val data = ByteArrayInputStream("hello".toByteArray())
        override fun read(): Int = if (fail) throw IOException("read") else data.read()
        override fun close() { closed = true }
    }

    @Test
    fun body2StreamsBodyAndClosesOnEveryPath() = runBlocking {
        val started = NativeResponse().apply { state = BodyState.BODY_STREAMING_STARTED }
        val source = Source(false)
        // Streaming returns Unit, copies all of "hello" into body and closes the source. A
        // response already marked as streaming also gets didComplete before readyForJSFinalization
        // and ends in BODY_COMPLETED.
        assertEquals(Unit, SuspendAction(HttpResponse(source), started, null, 2).run(null))
        assertEquals("hello", started.body.toString())
        assertTrue(source.closed)
        assertEquals(listOf("didComplete", "readyForJSFinalization"), started.events)
        assertEquals(BodyState.BODY_COMPLETED, started.state)

        val plain = NativeResponse()
        // A fresh response that was never marked as streaming gets only readyForJSFinalization.
        SuspendAction(HttpResponse(Source(false)), plain, null, 2).run(null)
        assertEquals(listOf("readyForJSFinalization"), plain.events)

        val failed = NativeResponse()
        val broken = Source(true)
        // A failing read rethrows the same IOException, still closes the stream and sends no
        // events.
        val error = failure<IOException> { SuspendAction(HttpResponse(broken), failed, null, 2).run(null) }
        assertEquals("read", error.message)
        assertTrue(broken.closed)
        assertTrue(failed.events.isEmpty())

        val empty = NativeResponse()
        // With no source stream, the action finishes without sending any event.
        SuspendAction(HttpResponse(null), empty, null, 2).run(null)
        assertTrue(empty.events.isEmpty())
    }

    @Test
    fun body3RequiresTheProgressFlowCollected() = runBlocking {
        // With unlimited capacity, both values are queued and the channel is closed before the
        // action runs, so the collected flow ends after 1 and 2.
        val channel = Channel<Any?>(Channel.UNLIMITED)
        channel.trySend(1)
        channel.trySend(2)
        channel.close()
        val seen = ArrayList<Any?>()
        SuspendAction(fn { (it as Flow<Any?>).toList(seen) }, ProgressHolder(channel), null, 3).run(null)
        assertEquals(listOf(1, 2), seen)
        val error = failure<IllegalStateException> {
            // A block that hands the flow back without collecting it must make the action fail
            // with the message checked below.
            SuspendAction(fn { it }, ProgressHolder(Channel()), null, 3).run(null)
        }
        assertEquals("You must collect the progress flow", error.message)
    }

    @Test
    fun body4StartsRunner() = runBlocking {
        val spec = object : ProgressSpec {}
        var started: Any? = null
        val scope = task()
        // The runner must receive the receiver scope first and the spec second. Its third argument
        // is ignored.
        SuspendAction(ProgressRunner { s, p, _ -> started = s to p }, spec, null, 4).run(scope)
        assertEquals(scope to spec, started)
    }

    @Test
    fun body5LoadsDataUriOrReportsFailure() = runBlocking {
        val view = ImageView(RuntimeEnvironment.getApplication())
        var loaded = false
        var failed = false
        val target = object : ImageTarget {
            override fun onLoaded(v: ImageView, bitmap: android.graphics.Bitmap?) {
                loaded = bitmap != null && v === view
                v.setImageBitmap(bitmap)
            }
            override fun onFailed() { failed = true }
        }
        val png = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="
        // The payload must decode into a bitmap. onLoaded then gets a non-null bitmap for this
        // same view, and onFailed is never called.
        SuspendAction(Uri.parse("data:image/png;base64,$png"), target, view, null, 5).run(null)
        assertTrue(loaded)
        assertFalse(failed)
        // This payload yields no image, so the action must report through onFailed rather than
        // throw.
        SuspendAction(Uri.parse("data:image/png;base64,A"), target, view, null, 5).run(null)
        assertTrue(failed)
    }

    @Test
    fun body6RunsBlockInTransaction() = runBlocking {
        val log = ArrayList<String>()
        val db = object : TransactionDatabase {
            override fun beginTransaction() { log += "begin" }
            override fun setTransactionSuccessful() { log += "success" }
            override fun endTransaction() { log += "end" }
        }
        val element = TransactionElement()
        // The scope's lambda returns the element itself, which is how the action reaches the
        // element through its receiver.
        val scope = TaskScope { element }
        // The block suspends once through yield before returning 7, so the transaction has to stay
        // open across a suspension.
        val ok = TransactionBlock { c -> (suspend { yield(); 7 } as (Any?) -> Any?).invoke(c) }
        assertEquals(7, SuspendAction(db, ok, null, 6).run(scope))
        // A successful block is marked successful before the transaction ends, and the element's
        // reference count returns to 0.
        assertEquals(listOf("begin", "success", "end"), log)
        assertEquals(0, element.referenceCount.get())

        log.clear()
        // A throwing block rethrows its exception, and the transaction ends without being marked
        // successful.
        val error = failure<IOException> { SuspendAction(db, TransactionBlock { throw IOException("block") }, null, 6).run(scope) }
        assertEquals("block", error.message)
        assertEquals(listOf("begin", "end"), log)

        // A negative reference count is taken as a transaction that was never started or was
        // already released, and the action fails with that message.
        element.referenceCount.set(-1)
        val released = failure<IllegalStateException> { SuspendAction(db, ok, null, 6).run(scope) }
        assertEquals("Transaction was never started or was already released.", released.message)
    }

    @Test
    fun body7RunsBlockWithAdapter() = runBlocking {
        val connScope = object : ConnectionScope {}
        val connection = ConnectionWrapper(connScope)
        var adapter: ScopedAdapter? = null
        // The block gets an adapter carrying the receiver scope and the connection wrapper, both
        // checked by identity.
        SuspendAction(ScopedBlock { a, _ -> adapter = a }, connection, null, 7).run(connScope)
        assertSame(connScope, adapter!!.scope)
        assertSame(connection, adapter!!.connection)
    }

    @Test
    fun body8AttachesHandleBeforeBlock() = runBlocking {
        val connScope = object : ConnectionScope {}
        val connection = ConnectionWrapper(connScope)
        val handle = object : TransactionHandle {}
        var seen: Any? = null
        // The block reads connection.transaction while it runs. The expected pair shows the block
        // got the connection's scope as its argument and the receiver handle was already attached
        // to the connection.
        SuspendAction(connection, fn { seen = it to connection.transaction }, null, 8).run(handle)
        assertEquals(connScope to handle, seen)
    }

    @Test
    fun body9RunsSecureStoreOperation() = runBlocking {
        val access = object : SecureStoreAccess {
            // The delay forces a real suspension, so the value reaches the test through resumption
            // rather than as a direct return.
            override suspend fun run(key: String, options: SecureStoreOptions): Any? {
                delay(10)
                return "v-$key"
            }
        }
        // The key and options are passed through unchanged, and whatever the access returns
        // becomes the action's result.
        assertEquals("v-k", SuspendAction(access, "k", SecureStoreOptions(), null, 9).run(null))
    }

    @Test
    fun body10CollectsStatesIntoListener() = runBlocking {
        val holder = StateHolder(1)
        val seen = ArrayList<Any?>()
        val scope = task()
        // Collecting never ends on its own, so it runs in its own job. The listener records only
        // values that arrive together with this same scope.
        val job = launch { SuspendAction(holder, StateListener { s, v -> if (s === scope) seen += v }, null, 10).run(scope) }
        // Wait for the initial value 1, then set 2 and wait for it. The 5 s timeout keeps a
        // missing value from hanging the test.
        withTimeout(5000) {
            while (seen.size < 1) yield()
            holder.setValue(2)
            while (seen.size < 2) yield()
        }
        // Cancelling the job is the only way the collection ends.
        job.cancel()
        assertEquals(listOf(1, 2), seen)
    }

    @Test
    fun body11RunsTaskAndUpdateTogether() = runBlocking {
        var updated = false
        val callback = object : SessionCallback {
            // The update ends 20 ms after the session has already returned "done". Since updated
            // is true once the result is back, the action waits for both.
            override suspend fun update(scope: SessionScope, worker: BackgroundWorker): Any? { delay(20); updated = true; return Unit }
        }
        val worker = SessionWorker(Dispatchers.Default)
        val session = object : SessionScope {
            override suspend fun runSession(worker: BackgroundWorker): Any? = "done"
        }
        assertEquals("done", SuspendAction(worker, callback, null, 11).run(session))
        assertTrue(updated)

        var cancelled = false
        val waiting = object : SessionCallback {
            override suspend fun update(scope: SessionScope, worker: BackgroundWorker): Any? =
                try { awaitCancellation() } finally { cancelled = true }
        }
        val failing = object : SessionScope {
            override suspend fun runSession(worker: BackgroundWorker): Any? { delay(20); throw IOException("session") }
        }
        // If the session fails after 20 ms while update is still waiting, the session's
        // IOException comes out and update is cancelled, and its finally block sets cancelled.
        assertEquals("session", failure<IOException> { SuspendAction(worker, waiting, null, 11).run(failing) }.message)
        assertTrue(cancelled)
    }

    @Test
    fun body12KeepsControllerActiveOnlyDuringBlock() = runBlocking {
        val controller = InteractionController("h", "o")
        var begun: Any? = null
        val state = InteractionState { h, o -> begun = h to o }
        var activeInside = false
        // The first function does nothing. The second returns "r" and records whether the
        // controller was active while it ran.
        val ok = ContextualBlock(EmptyCoroutineContext, fn { }, fn { activeInside = controller.active; "r" }, null)
        // The action returns Unit, not the block's "r". The state is told the controller's two
        // strings, and the controller is inactive again afterwards.
        assertEquals(Unit, SuspendAction(controller, state, ok, null, 12).run(null))
        assertTrue(activeInside)
        assertFalse(controller.active)
        assertEquals("h" to "o", begun)

        val bad = ContextualBlock(EmptyCoroutineContext, fn { }, fn { throw IOException("x") }, null)
        // A throwing block passes its exception on and still leaves the controller inactive.
        assertEquals("x", failure<IOException> { SuspendAction(controller, state, bad, null, 12).run(null) }.message)
        assertFalse(controller.active)
    }

    /**
     * Message "m" and the dismiss action are fixed here. Only the action label and the duration
     * text vary.
     */
    private fun options(label: String?, duration: String?) = SnackbarShowOptions().apply {
        message = "m"; actionLabel = label; withDismissAction = true; this.duration = duration
    }

    @Test
    fun body13ShowsRequestAndWaitsForOutcome() = runBlocking {
        val host = SnackbarHost()
        // Runs in async because the action suspends until the host's current request is finished.
        val shown = async { SuspendAction(host, options("a", null), SnackbarLength.Long, null, 13).run(null) }
        while (host.current == null) yield()
        val request = host.current
        // The request carries the options' message, label and dismiss flag, together with the
        // length given to the constructor.
        assertEquals(listOf("m", "a", true, SnackbarLength.Long),
            listOf(request.message, request.actionLabel, request.withDismissAction, request.length))
        // Finishing the request resumes the action, with this outcome as its result.
        host.finish(SnackbarOutcome.ActionPerformed)
        assertEquals(SnackbarOutcome.ActionPerformed, shown.await())
    }

    @Test
    fun body14PicksLengthAndMapsOutcome() = runBlocking {
        val lengths = ArrayList<SnackbarLength>()
        // Runs the action on a fresh host with a scope job the test can cancel. It records the
        // length that was requested, then lets end finish or cancel the request, and returns the
        // action's result.
        suspend fun show(options: SnackbarShowOptions, end: (SnackbarHost, Job) -> Unit): Any? = coroutineScope {
            val host = SnackbarHost()
            val scopeJob = Job()
            val result = async { SuspendAction(TaskScope { scopeJob }, host, null, 14).run(options) }
            while (host.current == null) yield()
            lengths += host.current.length
            end(host, scopeJob)
            result.await()
        }
        val act = { host: SnackbarHost, _: Job -> host.finish(SnackbarOutcome.ActionPerformed) }
        // Trace: label "undo" with no duration gives Indefinite, and ActionPerformed maps to
        // "actionPerformed". "long" gives Long, and cancelling the scope job reads as "dismissed".
        // No label and no duration give Short. "indefinite" gives Indefinite.
        assertEquals("actionPerformed", show(options("undo", null), act))
        assertEquals("dismissed", show(options(null, "long")) { _, job -> job.cancel() })
        assertEquals("dismissed", show(options(null, null)) { host, _ -> host.finish(SnackbarOutcome.Dismissed) })
        show(options(null, "indefinite"), act)
        assertEquals(listOf(SnackbarLength.Indefinite, SnackbarLength.Long, SnackbarLength.Short, SnackbarLength.Indefinite), lengths)
    }

    @Test
    fun body15ForwardsFlowIntoChannel() = runBlocking {
        // The same flow is forwarded under an empty context and under Dispatchers.Default, and
        // both must deliver 1 then 2.
        for (context in listOf(EmptyCoroutineContext, Dispatchers.Default)) {
            val channel = Channel<Any?>(Channel.UNLIMITED)
            SuspendAction(context, FlowWrapper(flowOf(1, 2)), null, 15).run(channel)
            // The channel is closed only after the action returns, so both values must already be
            // sent for toList to see them.
            channel.close()
            assertEquals(listOf(1, 2), channel.toList())
        }
    }

    @Test
    fun body16RunsBlockAfterJob() = runBlocking {
        val job = launch { delay(50) }
        var joined = false
        val scope = task()
        // The block runs only after the 50 ms job has completed, and it receives the same scope it
        // was called with.
        SuspendAction(BackgroundJob(job), fn { joined = job.isCompleted && it === scope }, null, 16).run(scope)
        assertTrue(joined)
    }

    @Test
    fun body17RunsHooksAroundTask() = runBlocking {
        val log = ArrayList<String>()
        // Each hook yields, then logs its name. With fail set, it then throws IOException carrying
        // that name.
        fun step(name: String, fail: Boolean = false) = fn0 { yield(); log += name; if (fail) throw IOException(name) }
        fun runner(fail: Boolean) = TaskRunner { _, _ -> log += "run"; if (fail) throw IOException("run") }
        // Gives null when the action completes, or the message of the IOException it threw.
        suspend fun run(task: ScheduledTask, runner: TaskRunner) = try {
            SuspendAction(task, runner, null, 17).run(null); null
        } catch (e: IOException) { e.message }
        assertNull(run(ScheduledTask(step("before"), step("after")), runner(false)))
        assertEquals("before", run(ScheduledTask(step("before", true), step("after")), runner(false)))
        assertEquals("run", run(ScheduledTask(null, step("after")), runner(true)))
        // Trace: a normal run logs before, run, after. A failing before hook skips the runner, but
        // after still runs. With no before hook, a failing runner still lets after run, and "run"
        // comes out as the error.
        assertEquals(listOf("before", "run", "after", "before", "after", "run", "after"), log)
    }

    @Test
    fun body18ObservesStartAndEnd() = runBlocking {
        val events = Channel<Boolean>(Channel.UNLIMITED)
        // One true event then one false event, with the channel closed so that observation ends
        // after both.
        events.trySend(true); events.trySend(false); events.close()
        val state = object : InputState {}
        val log = ArrayList<Any>()
        val observer = object : InputObserver {
            override fun onStart(s: InputState) { log += "start"; log += s }
            override fun onEnd(s: InputState) { log += "end" }
        }
        SuspendAction(observer, InputScope(events), state, null, 18).run(null)
        // The two events give onStart with the state argument, followed by onEnd.
        assertEquals(listOf("start", state, "end"), log)
    }

    @Test
    fun body19CancelsStoredJobAfterTask() = runBlocking {
        var cancelled = false
        // The coordinator's stored job only waits to be cancelled and records that it was.
        val coordinator = Coordinator(fn { try { awaitCancellation() } finally { cancelled = true } })
        // The task's own result "out" is returned, and the stored job is cancelled after it.
        assertEquals("out", SuspendAction(fn { delay(10); "out" }, coordinator, null, 19).run(task()))
        // Yielding lets the cancelled job run its finally block before the check.
        yield()
        assertTrue(cancelled)
    }

    /**
     * A condition whose match result is fixed, and which sends each of its values in order when
     * asked to produce.
     */
    private class Cond(val match: Boolean, vararg val values: Any) : Condition {
        override fun matches(input: EvaluationInput) = match
        override suspend fun produce(out: kotlinx.coroutines.channels.SendChannel<Any>): Any? { values.forEach { out.send(it) }; return Unit }
    }

    @Test
    fun body20CombinesMatchingConditions() = runBlocking {
        val input = object : EvaluationInput {}
        val seen = ArrayList<Any?>()
        val registry = ConditionRegistry(listOf(Cond(true, "a"), Cond(false, "c"), Cond(true, "b", "b")))
        SuspendAction(registry, input, ConditionListener { v, i -> if (i === input) seen += v }, null, 20).run(null)
        // The listener gets a single list, "a" then "b". The non-matching "c" is absent, and the
        // third condition's two "b" sends appear once.
        assertEquals(listOf(listOf("a", "b")), seen)
    }
}
