package app.configurator.actions

import app.dorraren.ControllerOperation

/**
 * Sets the rotation of the furniture in the AR scene, then applies the AR state;
 * [forceRefresh] redraws the screens even when the state stays.
 */
internal class ApplyArRotation(
    private val angle: Float,
    private val arController: Model3dManager,
    private val forceRefresh: Boolean
) : (ControllerOperation) -> Unit {
    override fun invoke(controllerOp: ControllerOperation) {
        controllerOp.configurationStore.arAngle = angle
        arController.applyArState(controllerOp, forceRefresh)
    }
}
