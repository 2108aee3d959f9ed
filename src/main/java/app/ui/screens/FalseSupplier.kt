/*
 * Singleton no-argument function that returns false every time it is invoked.
 */
package app.ui.screens

object FalseSupplier : () -> Boolean {
    override fun invoke() = false
}
