package app.attributes

import io.ktor.util.SilentSupervisor
import kotlin.coroutines.CoroutineContext

/** The base of an engine's coroutine context. */
object BaseContexts {
    /** A supervisor whose children fail alone, without reporting to the parent. */
    @JvmStatic
    fun create(): CoroutineContext = SilentSupervisor()
}
