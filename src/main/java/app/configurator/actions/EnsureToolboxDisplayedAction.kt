/*
 * When the controller's toolbox is hidden, this operation sets the router's toolbox to NO_TOOLBOX
 * and marks the display state DISPLAYED. If the toolbox is already displayed, neither changes.
 */
package app.configurator.actions

import app.bootstrap.ServiceLocator
import app.configurator2.ToolboxType
import app.dorraren.ControllerOperation

object EnsureToolboxDisplayedAction : (ControllerOperation) -> Unit {
    override fun invoke(controller: ControllerOperation) {
        val controllerState = controller.configurationStore

        if (!controller.toolbox.isDisplayed()) {
            // Display the default toolbox now.
            val router = (ServiceLocator.getRouter() as ControllerOperation).toolbox
            router.setToolbox(ToolboxType.NO_TOOLBOX)
            controllerState.setDisplayState(PartDisplayState.DISPLAYED)
        }
    }
}
