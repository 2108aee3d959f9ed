/*
 * Accepts an nd.n_2, ignores it and returns Unit, with no side effects.
 */
package app.network.plugins

internal object NoOpReceiverBlock : (nd.n_2) -> Unit {
    override fun invoke(p1: nd.n_2) = Unit
}
