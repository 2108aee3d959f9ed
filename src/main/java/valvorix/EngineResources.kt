package valvorix

import java.io.Closeable
import kotlinx.coroutines.CoroutineDispatcher

/** Releases what an engine holds once its job is done. */
object EngineResources {
    /** Closes the engine's dispatcher (its threads) when it can be closed. */
    @JvmStatic
    fun release(dispatcher: CoroutineDispatcher) {
        (dispatcher as? Closeable)?.close()
    }
}
