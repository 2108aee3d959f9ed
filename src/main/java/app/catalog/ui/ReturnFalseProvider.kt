/*
 * Supplies a constant false wherever a no-argument Boolean function is expected.
 */
package app.catalog.ui

internal object ReturnFalseProvider : () -> Boolean {
  override fun invoke(): Boolean = false
}
