/*
 * True only when the configurator model's 3D state is LOADED; any other state gives false.
 */
package app.configurator.actions

import app.dorraren.ControllerOperation

internal object IsPartsLoaded : Function1<ControllerOperation, Boolean> {
    override fun invoke(controllerOp: ControllerOperation): Boolean {
        return controllerOp.configuratorModel.model3dState == Model3dState.LOADED
    }
}
