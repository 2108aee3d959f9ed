package suspension

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Starts a suspend function when first resumed: a failed resume completes [completion] with that
 * failure, otherwise [block] runs, and [completion] receives its result, its failure, or, when it
 * suspends, whatever it later resumes [completion] with. It can be resumed only once.
 */
class StartContinuation(
    private val completion: Continuation<Any?>,
    override val context: CoroutineContext,
    private val block: Function1<Continuation<Any?>, Any?>,
) : Continuation<Any?> {
    private var started = false

    override fun resumeWith(result: Result<Any?>) {
        check(!started) { "This coroutine had already started" }
        started = true
        val outcome: Result<Any?> = try {
            result.getOrThrow()
            val value = block.invoke(completion)
            if (value === COROUTINE_SUSPENDED) {
                return
            }
            Result.success(value)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        completion.resumeWith(outcome)
    }
}
