/*
 * Hides the display, then prepares the store's current 3D mode. In AR with AR enabled, it queues
 * an AR state action and then a rotation action, both forcing a refresh. The two white-page modes
 * set their starting controller state, and any other mode is only hidden.
 */
package app.configurator.actions

import app.bootstrap.ServiceLocator
import app.dorraren.ControllerOperation
import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d

internal class SwitchMode3d(
    private val arController: Model3dManager
) : Function1<ControllerOperation, Unit> {
    override fun invoke(controllerOp: ControllerOperation) {
        val hiddenState: PartDisplayState = PartDisplayState.HIDDEN
        controllerOp.configurationStore.apply {
            setDisplayState(hiddenState)
            when (mode) {
                Mode3d.AR -> {
                    // The router must implement ArSupport or the cast throws; with AR disabled,
                    // nothing is queued beyond hiding.
                    if ((ServiceLocator.router as ArSupport).arEnabled) {
                        arController.submit(
                            ApplyArState(
                                arState = cameraMode,
                                arController = arController,
                                refresh = true
                            )
                        )
                        // Queued after the state action, using the store's current AR angle.
                        arController.submit(
                            ApplyArRotation(
                                angle = arAngle,
                                arController = arController,
                                forceRefresh = true
                            )
                        )
                    }
                }
                Mode3d.WHITEPAGE_CAMERA ->
                    setState(ControllerState.WHITE_PAGE_CAMERA, true)
                Mode3d.WHITEPAGE_EDITOR ->
                    setState(ControllerState.WHITE_PAGE_EDITION_STEP1, true)
                else -> {}
            }
        }
    }
}
