/*
 * Applies the stored toolbox request, if any, to the given controller and then clears it, so one
 * request is applied at most once here.
 */
package app.configurator2

import app.dorraren.ControllerOperation

class ClearPendingAction(
  private val presenter: ToolboxPresenter,
) : (ControllerOperation) -> Unit {
  override fun invoke(controller: ControllerOperation) {
    presenter.toolboxRequest?.let { request ->
      presenter.applyToolbox(
        controller,
        request.first,
        request.second,
      )
    }
    presenter.toolboxRequest = null
  }
}
