/*
 * Switches the toolbox presenter to no toolbox, but only when the current toolbox is one of the
 * configuration toolboxes and the model is set to close toolboxes on configuration events;
 * otherwise nothing happens.
 */
package app.dorraren

import app.configurator2.NoToolboxOp
import app.configurator2.ToolboxPresenter
import com.talrerel.osmose.core.model.configuration.ModelConfiguration

internal object CloseToolboxAction : (ControllerOperation) -> Unit {
    override fun invoke(controller: ControllerOperation) {
        val presenter: ToolboxPresenter = controller.toolbox
        val toolbox = presenter.toolbox()
        if (ToolboxPresenter.getConfigurationToolboxes().contains(toolbox) && ModelConfiguration.isToolboxClosedOnConfigurationEvent) {
            presenter.perform(NoToolboxOp(presenter))
        }
    }
}
