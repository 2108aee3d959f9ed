/*
 * Builds an engine's coroutine context from three parts: the BaseContexts base, the engine's
 * dispatcher, and a coroutine name made of the engine name plus "-context". For example, the name
 * "E" gives "E-context".
 */
package valvorix

import app.attributes.BaseContexts
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName

class EngineContextProvider(engine: AbstractEngine) : () -> CoroutineContext {
    val engine: AbstractEngine
    override fun invoke(): CoroutineContext {
        return BaseContexts.create().plus(this.engine.dispatcher)
            .plus(CoroutineName(AbstractEngine.getName(this.engine) + "-context"))
    }

    init {
        this.engine = engine
    }
}
