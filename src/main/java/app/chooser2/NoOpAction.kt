/*
 * Singleton action whose invocation does nothing and returns Unit.
 */
package app.chooser2

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
