package app.configsync

import xd.q_2

/**
 * Appends the headers of [source] to a request headers builder.
 */
internal class DefaultHeaderApplier(
    private val source: ServiceEndpoint,
) : (Any) -> Unit {
    override fun invoke(model: Any) {
        // Throws ClassCastException when model is not a q_2.
        val pv = model as q_2
        source.headers.forEach { (key, value) -> pv.f(key,value) }
    }
}
