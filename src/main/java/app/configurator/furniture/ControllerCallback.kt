/*
 * Adapts the configuration service into a function that forwards each operation to
 * handleControllerOperation.
 */
package app.configurator.furniture

import app.dorraren.ControllerOperation

class ControllerCallback(private val controller: ConfigurationService) : (ControllerOperation) -> Unit {
  override fun invoke(operation: ControllerOperation) = controller.handleControllerOperation(operation)
}
