/*
 * Runs the wrapped action on the holder and discards both the action's result and the callback
 * argument.
 */
package app.ui.screens

import showcase.BaseChooserHolder

internal class ViewActionInvoker(
    private val action: (BaseChooserHolder) -> Any
) : (BaseChooserHolder, () -> Any?) -> Unit {
    override operator fun invoke(holder: BaseChooserHolder, callback: () -> Any?) {
        action(holder)
    }
}
