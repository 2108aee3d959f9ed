/*
 * Suspending accessor for the next value awaited from the shared ResumeSource flow.
 */
package app.attributes

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.resumeCoroutine(): Any? {
    return ResumeSource.flow.awaitNext()
}
