/*
 * Singleton supplier that always returns the shared NoOpAction object.
 */
package app.chooser2

internal object NoOpActionProvider : () -> NoOpAction {
    override fun invoke(): NoOpAction = NoOpAction
}
