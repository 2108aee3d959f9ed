package app.configurator2

import app.dorraren.ControllerOperation
import com.talrerel.osmose.core.model.configuration.ModelConfiguration

/**
 * Toggles the album mode when multi selection is enabled or the album mode is active.
 */
class MultiSelectToggleOp(val controller: ToolboxPresenter) : (ControllerOperation) -> Unit {
    override fun invoke(controllerOp: ControllerOperation) {
        // The inAlbum check lets album mode be left even when multi selection is disabled.
        if (ModelConfiguration.isMultiSelectionEnabled || controller.inAlbum) {
            controller.setAlbumMode(controllerOp, !controller.inAlbum)
        }
    }
}
