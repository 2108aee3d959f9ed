/*
 * Wraps the removal request in a CollectRemovableAccessoriesAction, without invoking it. That
 * action goes to ConfiguratorModel.unloadAccessories together with the separate keepSelection
 * flag.
 */
package app.configurator.actions

import m4.PartRemovalRequest
import app.dorraren.ControllerOperation

internal class UnloadAccessoriesAction(
  private val model: ConfiguratorModel,
  private val state: PartRemovalRequest,
  private val keepSelection: Boolean
) : (ControllerOperation) -> Unit {
  override fun invoke(controller: ControllerOperation) {
    val removedParts = CollectRemovableAccessoriesAction(state, controller)
    model.unloadAccessories(controller, state, removedParts, keepSelection)
  }
}
