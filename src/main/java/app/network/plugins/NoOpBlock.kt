/*
 * Accepts any value, ignores it and returns Unit.
 */
package app.network.plugins

internal object NoOpBlock : (Any) -> Unit {
    override fun invoke(p1: Any) = Unit
}
