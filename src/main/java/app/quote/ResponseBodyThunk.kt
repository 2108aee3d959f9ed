package app.quote

import kj.k_2

/**
 * Wraps an already built body as a supplier, and every call returns that same instance.
 */
internal class ResponseBodyThunk(
    private val body: k_2,
) : () -> k_2 {
    override fun invoke(): k_2 = body
}
