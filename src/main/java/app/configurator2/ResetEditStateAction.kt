/*
 * Sets the AR session to resetting and not loading, then posts ResetArState to the session.
 */
package app.configurator2

import app.configurator.actions.ResetArState
import app.dorraren.ControllerOperation

object ResetEditStateAction : (ControllerOperation) -> Unit {
  override fun invoke(controller: ControllerOperation) {
    controller.arSession.resetting = true
    controller.arSession.loading = false
    controller.arSession.post(ResetArState(controller.arSession))
  }
}
