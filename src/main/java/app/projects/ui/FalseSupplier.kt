/*
 * Shared supplier that always returns false, whatever calls it.
 */
package app.projects.ui

internal object FalseSupplier: () -> Boolean {
    override fun invoke(): Boolean = false
}
