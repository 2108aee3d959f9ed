/*
 * Opens the dialog of the given type through the context's dialog controller, reading no other
 * state.
 */
package app.configurator2

import app.dorraren.ControllerOperation
import com.talrerel.osmose.core.controller.controllers.configurator.managers.Dialogs.DialogType

internal class DispatchItemAction(
    private val item: DialogType
) : (ControllerOperation) -> Unit {
    override fun invoke(context: ControllerOperation) {
        context.dialogController.open(item)
    }
}
