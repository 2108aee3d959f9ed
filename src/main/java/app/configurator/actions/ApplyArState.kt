/*
 * Records the camera mode on the configuration store, collapses and hides the toolbox while an AR
 * camera scene is not yet tracking, then lets the manager apply the AR state.
 */
package app.configurator.actions

import app.dorraren.ControllerOperation
import app.dorraren.ModelSyncListener
import modes.CameraMode

internal class ApplyArState(
    private val arState: CameraMode,
    private val arController: Model3dManager,
    private val refresh: Boolean
) : Function1<ControllerOperation, Unit> {
    override fun invoke(controllerOp: ControllerOperation) {
        controllerOp.configurationStore.apply {
            cameraMode = this@ApplyArState.arState
            (listener as ModelSyncListener).presenter.apply {
                // The toolbox is left alone when AR is off, the scene mode has no camera, or the
                // scene's camera mode is already TRACKING.
                if (arEnabled && sceneState.mode.useCamera() && sceneState.cameraMode != CameraMode.TRACKING) {
                    toolbox.updateOpenState(false)
                    toolbox.requestDisplayed(false)
                }
            }
        }
        arController.applyArState(controllerOp, refresh)
    }
}
