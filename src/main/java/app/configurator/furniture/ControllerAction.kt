/*
 * Wraps a controller operation as a no-argument action that runs it on the configuration service.
 */
package app.configurator.furniture

import app.dorraren.ControllerOperation

class ControllerAction(
  private val controller: ConfigurationService,
  private val controllerOperation: ControllerOperation
) : () -> Unit {
  override fun invoke() = controller.runOperation(controllerOperation)
}
