package app.analytics

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * The job that tracks the selection of the category [categoryId] with [store], run on the job
 * queue (the category is read from the database off the main thread).
 */
internal class JobSubmitSuspend(
    private val categoryId: Long,
    private val store: AnalyticsStore,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    private val block: suspend CoroutineScope.() -> Unit = {
        store.trackCategorySelection(categoryId)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        block.startCoroutineUninterceptedOrReturn(scope, completion)
}
