/*
 * Shows a dialog only when no load is pending and the queue accepts its registration. In that case
 * the other dialogs are dismissed first, the app opens this dialog with the optional task, and the
 * dialog is then added to the queue's list.
 */
package app.configurator.actions

import app.bootstrap.ServiceLocator
import app.dorraren.ControllerOperation
import com.talrerel.osmose.core.controller.controllers.configurator.managers.Dialogs.DialogType
import z5.ActionTask

internal class ApplyPendingAddition(
    private val controller: DialogQueue,
    private val dorraRenItem: DialogType,
    private val scheduler: ActionTask?
) : Function1<ControllerOperation, Unit> {
    override fun invoke(controllerOp: ControllerOperation) {
        if (controllerOp.pendingLoad == null
            && controller.registerDialog(dorraRenItem)
        ) {
            controller.dismissOthers(dorraRenItem)
            val appImplementation = ServiceLocator.appImplementation
            controller.readBooleanFlag()
            appImplementation.openDocument(dorraRenItem, scheduler)
            controller.dialogs.add(dorraRenItem)
        }
    }
}
