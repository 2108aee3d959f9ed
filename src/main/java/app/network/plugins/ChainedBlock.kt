/*
 * Combines two blocks into one: the optional first block runs on the target if present, then the
 * second always runs on the same target.
 */
package app.network.plugins

internal class ChainedBlock<T>(
    private val first: ((T) -> Unit)?,
    private val second: (T) -> Unit
) : (T) -> Unit {
    override fun invoke(target: T) {
        first?.invoke(target)
        second(target)
    }
}
