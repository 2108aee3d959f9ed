/*
 * Stores the chosen shade category in the configuration store. It then posts a
 * ResetSelectionModesAction to the presenter reached through the store's listener and asks this
 * controller to close its toolbox on the event.
 */
package app.configurator2

import app.dorraren.ControllerOperation
import app.dorraren.ModelSyncListener
import com.talrerel.osmose.core.model.objects.server.parts.categories.ShadeCategory

class ShadeSelectOp(
    val shadeCategory: ShadeCategory,
    val controller: ToolboxPresenter
) : (ControllerOperation) -> Unit {
    override fun invoke(controllerOp: ControllerOperation) {
        val store = controllerOp.configurationStore
        store.shadeCategory = shadeCategory
        // The action goes to the presenter found through the listener rather than to controller;
        // the listener must be a ModelSyncListener or the cast throws ClassCastException.
        val toolboxPresenter = (store.listener as ModelSyncListener).presenter.toolboxPresenter
        toolboxPresenter.post(
            ResetSelectionModesAction(toolboxPresenter, false)
        )
        controller.closeToolboxOnEvent()
    }
}
