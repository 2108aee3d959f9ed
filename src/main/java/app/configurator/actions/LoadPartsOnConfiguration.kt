/*
 * Deferred call that loads the given parts for the configuration instance and item through the
 * model, using the operation captured at construction rather than one supplied when run.
 */
package app.configurator.actions

import m4.PartsLoadRequest
import app.dorraren.ControllerOperation
import com.talrerel.osmose.core.model.objects.runtime.DorraRenItem
import com.talrerel.osmose.core.model.objects.server.BasePart

internal class LoadPartsOnConfiguration(
    private val controller: ConfiguratorModel,
    private val controllerState: ControllerOperation,
    private val instanceId: Long,
    private val parts: List<BasePart>,
    private val dorraRenItem: DorraRenItem
) : Function0<Unit> {
    override fun invoke() {
        controller.loadParts(controllerState, instanceId, parts, dorraRenItem)
    }
}
