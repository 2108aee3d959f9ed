/*
 * Marks the 3D mode as not loaded and sets the presenter's loading state for mode.
 */
package app.configurator.actions

import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d
import app.dorraren.ControllerOperation

internal class UnloadMode3dAction(
    private val model: ConfiguratorModel,
    private val mode: Mode3d
) : (ControllerOperation) -> Unit {
    override fun invoke(controller: ControllerOperation) {
        // The queued action finds the NOT_LOADED state set below and switches it to LOADED when it
        // runs.
        if (model.model3dState != Model3dState.LOADED) model.enqueue(
            FinishLoading3dModeAction(model)
        )

        model.model3dState = Model3dState.NOT_LOADED
        val dorraRenDrawer = controller.presenter
        dorraRenDrawer.setLoading(mode, null)
    }

}
