/*
 * Marks the controller's AR session as loading and has it refresh its state.
 */
package app.configurator2

import app.dorraren.ControllerOperation

object MarkLoadingAction : (ControllerOperation) -> Unit {
  override fun invoke(controller: ControllerOperation) {
    controller.arSession.loading = true
    controller.arSession.refreshState()
  }
}
