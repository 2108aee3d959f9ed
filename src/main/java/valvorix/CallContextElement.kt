package valvorix

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/** Carries the context of the call that runs a request, so the engine can read it. */
class CallContextElement(val callContext: CoroutineContext) : AbstractCoroutineContextElement(KEY) {
    companion object {
        @JvmField
        val KEY = ContextElementKey()
    }
}
