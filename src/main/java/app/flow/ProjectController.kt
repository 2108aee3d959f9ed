package app.flow

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Resumes the producer waiting in [awaitClose] once its channel is closed.
 */
class ProjectController(private val continuation: CancellableContinuation<Any?>) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        continuation.resume(Unit)
    }
}
