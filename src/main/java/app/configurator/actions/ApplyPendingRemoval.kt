/*
 * Dismisses a dialog when no load is pending and the queue releases it; because of the
 * short-circuit, release is never attempted while a load is pending.
 */
package app.configurator.actions

import app.dorraren.ControllerOperation
import com.talrerel.osmose.core.controller.controllers.configurator.managers.Dialogs.DialogType

internal class ApplyPendingRemoval(private val controller: DialogQueue, private val dorraRenItem: DialogType) :
    Function1<ControllerOperation, Unit> {
    override fun invoke(controllerOp: ControllerOperation) {
        if (controllerOp.pendingLoad == null
            && controller.tryReleaseDialog(dorraRenItem)
        ) {
            controller.dismiss(dorraRenItem)
        }
    }
}
