package valvorix

import io.ktor.client.engine.HttpClientEngineBase

/**
 * A Ktor engine that keeps its name, from which its coroutine context is named
 * ([EngineContextProvider]).
 */
abstract class AbstractEngine(private val engineName: String) : HttpClientEngineBase(engineName) {
    companion object {
        @JvmStatic
        fun getName(engine: AbstractEngine): String = engine.engineName
    }
}
