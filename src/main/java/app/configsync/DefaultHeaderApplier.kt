package app.configsync

import io.ktor.http.HeadersBuilder

/**
 * Appends the headers of [source] to a request headers builder.
 */
internal class DefaultHeaderApplier(
    private val source: ServiceEndpoint,
) : (Any) -> Unit {
    override fun invoke(model: Any) {
        // Throws ClassCastException when model is not a q_2.
        val pv = model as HeadersBuilder
        source.headers.forEach { (key, value) -> pv.append(key,value) }
    }
}
