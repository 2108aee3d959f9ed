/*
 * Runs the wrapped action if one is present; a null action yields null.
 */
package app.configurator.actions

internal class InvokeOptionalAction(private val action: (() -> Unit)?) : () -> Unit? {
    override fun invoke(): Unit? {
        return action?.invoke()
    }
}
