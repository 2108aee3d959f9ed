package app.configurator.actions

import app.dorraren.ControllerOperation
import com.talrerel.osmose.core.model.objects.server.BasePart
import m4.PartRemovalRequest

/**
 * Run once [part] is out of the 3D scene: takes it out of the request's configuration.
 */
internal class CatalogItem2(
    private val controller: ConfiguratorModel,
    private val controllerOp: ControllerOperation,
    private val request: PartRemovalRequest,
    private val part: BasePart
) : () -> Unit {
    override fun invoke() {
        controller.removePart(controllerOp, request.target.instanceId(), part, request.item)
    }
}
