package app.attributes

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first

/**
 * Where a suspended coroutine waits to be resumed: each value emitted on [flow] resumes the
 * coroutines waiting at that time.
 */
object ResumeSource {
    val flow: MutableSharedFlow<Any?> = MutableSharedFlow(extraBufferCapacity = 1)
}

/** Suspends until the flow gives its next value, and gives it. */
suspend fun <T> Flow<T>.awaitNext(): T = first()
