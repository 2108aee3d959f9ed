package valvorix

import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.request.HttpRequestData
import io.ktor.util.AttributeKey
import kotlinx.coroutines.CoroutineName
import io.ktor.http.HttpHeaders
import io.ktor.http.UnsafeHeaderException

/** Checks each request before it goes to the engine. */
object OutgoingRequestLogger {
    /** Where the client's engine options are put on the request for the engine. */
    @JvmField
    val optionsKey = AttributeKey<HttpClientEngineConfig>("ClientOptions")

    /** Names the coroutine of each call. */
    @JvmField
    val callCoroutineName = CoroutineName("call-context")

    /** A request carrying a header that only the engine may set is refused. */
    @JvmStatic
    fun log(requestData: HttpRequestData) {
        val unsafe = requestData.headers.names().filter { it in HttpHeaders.UnsafeHeadersList }
        if (unsafe.isNotEmpty()) {
            throw UnsafeHeaderException(unsafe.toString())
        }
    }
}
