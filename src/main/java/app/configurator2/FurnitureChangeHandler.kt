/*
 * Reacts to a furniture change: it may close the toolbox, refreshes fragment buttons and the
 * album, and opens the accessory chooser when the changed configuration is the one named by the
 * selection context.
 */
package app.configurator2

import com.talrerel.osmose.core.model.objects.runtime.Configuration
import app.dorraren.ControllerOperation

internal class FurnitureChangeHandler(private val controller: ToolboxPresenter, private val configuration: Configuration?) : Function1<ControllerOperation, Unit> {

    override operator fun invoke(op: ControllerOperation) {
        val presenter = controller

        // The toolbox is cleared only when the settings ask for it and the changed configuration
        // is not the selected one.
        if (ToolboxPresenter.toolboxSettings(presenter).closeOnFurnitureChange && !presenter.isConfigurationSelected(configuration)) {
            presenter.setToolbox(ToolboxType.NO_TOOLBOX)
        }
        op.fragmentHost.fragments.forEach {
            it.updateButtons(listOf(VisualizationType.BOOKMARKS, VisualizationType.CONFIGURATION))
            // refreshLater is called once per fragment, not once overall.
            presenter.refreshLater()
        }
        ToolboxPresenter.updateAlbum(presenter, op)
        if (configuration != null) {
            val context = op.configurationStore.selection.context
            if (context != null && context.configurationInstanceId == configuration.instanceId()) {
                presenter.perform(AccessoryChooserOp(presenter))
            }
        }
    }
}
