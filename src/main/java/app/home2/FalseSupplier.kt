/*
 * Stateless () -> Boolean singleton whose answer is always false.
 */
package app.home2

internal object FalseSupplier : () -> Boolean {
    override fun invoke(): Boolean = false
}
