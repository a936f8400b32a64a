package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineDispatcher

/**
 * A suspend lambda whose body is invokeSuspend: invoke starts a fresh copy from create, and a
 * resume runs the body again on the completion's dispatcher, handing its result to the
 * completion once it no longer suspends. Kotlin, because Kotlin sees no Java class as
 * implementing resumeWith(Result).
 */
abstract class SuspendLambdaBase(arity: Int, private val completion: ModuleEntry?) : ModuleEntry, (Any?, Any?) -> Any? {
    /**
     * Zero on a fresh copy; bodies advance it to resume past steps already done.
     */
    @JvmField
    protected var step = 0

    abstract fun create(result: Any?, completion: ModuleEntry?): ModuleEntry

    abstract fun invokeSuspend(result: Any?): Any?

    override val context: CoroutineContext
        get() = completion!!.context

    /**
     * p2 is the caller's continuation; the body runs on a new copy, so this instance's step is
     * untouched.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, ModuleEntry.wrap(p2 as Continuation<*>?)) as SuspendLambdaBase).invokeSuspend(Unit)

    override fun resumeWith(result: Result<Any?>) {
        val raw = ResultChecks.raw(result.getOrNull(), result.exceptionOrNull())
        val dispatcher = context[ContinuationInterceptor] as? CoroutineDispatcher
        // Hops to the dispatcher only when it asks for that; otherwise resumes on this thread.
        if (dispatcher != null && dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, Runnable { resume(raw) })
        } else {
            resume(raw)
        }
    }

    private fun resume(raw: Any?) {
        var current = this
        var param = raw
        // A loop rather than recursion, so outcomes pass up a chain of these lambdas without
        // growing the stack.
        while (true) {
            val next = current.completion!!
            val outcome = try {
                val value = current.invokeSuspend(param)
                // Suspended: a later resumeWith continues the chain from here.
                if (value === COROUTINE_SUSPENDED) return
                Result.success(value)
            } catch (e: Throwable) {
                Result.failure(e)
            }
            // A completion of another kind takes the outcome through its own resumeWith and ends
            // the loop.
            if (next !is SuspendLambdaBase) {
                next.resumeWith(outcome)
                return
            }
            current = next
            param = ResultChecks.raw(outcome.getOrNull(), outcome.exceptionOrNull())
        }
    }
}
