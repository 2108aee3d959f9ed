/*
 * Computes the AR state from the given operation and hands it straight to the same manager for
 * display.
 */
package app.configurator.actions

import app.dorraren.ControllerOperation

internal class ResetArState(private val arController: Model3dManager) : Function1<ControllerOperation, Unit> {
    override fun invoke(controllerOp: ControllerOperation) {
        arController.processDisplayState(arController.computeArState(controllerOp))
    }
}
