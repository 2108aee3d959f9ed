/*
 * Receives the parts to remove and queues a RemoveParts action on the controller, sharing one
 * cached set with it.
 */
package app.configurator.actions

import m4.PartRemovalRequest
import com.talrerel.osmose.core.model.objects.server.BasePart

internal class RemovePartsAndRun(
    private val controller: ConfiguratorModel,
    private val configState: PartRemovalRequest,
    private val cachedParts: LinkedHashSet<BasePart>
) : Function1<List<BasePart>, Unit> {
    override fun invoke(parts: List<BasePart>) =
        controller.runOnController(RemoveParts(configState, cachedParts, parts, controller))
}
