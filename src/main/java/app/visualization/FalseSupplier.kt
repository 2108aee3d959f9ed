/*
 * A no-argument function that returns false on every call.
 */
package app.visualization

internal object FalseSupplier : () -> Boolean {
    override fun invoke(): Boolean {
        return false
    }
}
