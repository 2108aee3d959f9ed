/*
 * Asks the operation's dialog controller to hide its dialog and changes nothing else.
 */
package app.capture

import app.dorraren.ControllerOperation

object ResetStateAction : (ControllerOperation) -> Unit {

    override fun invoke(operation: ControllerOperation) {
        operation.dialogController.hideDialog()
    }
}
