package app.capture

import app.dorraren.ControllerOperation

/**
 * Applies the [BaseController] to the controller operation.
 */
internal class DispatchCaptureAction(private val captures: BaseController) : (ControllerOperation) -> Unit {
  override fun invoke(controllerOp: ControllerOperation) {
    captures.applyTo(controllerOp)
  }
}
