/*
 * Holds a dispatcher and a suspend block so that the block can be launched later in whatever
 * CoroutineScope is passed in.
 */
package app.configsync

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class FlowCollectLambda : (CoroutineScope) -> Job {
    private val flow: CoroutineDispatcher

    private val block: suspend CoroutineScope.() -> Unit

    constructor(flow: CoroutineDispatcher, block: suspend CoroutineScope.() -> Unit) {
        this.flow = flow
        this.block = block
    }

    override fun invoke(coroutineScope: CoroutineScope): Job {
        // The launched Job is a child of the given scope, so cancelling that scope also cancels
        // the block.
        return coroutineScope.launch(flow) {
            block()
        }
    }
}
