package app.configurator.actions

import app.configuration.selection.LoadEvent
import app.dorraren.ControllerOperation
import com.talrerel.osmose.core.model.objects.server.BasePart
import m4.PartRemovalRequest

/**
 * Error handler of a part's load ([kind] 1) or removal (any other kind): the failure is recorded
 * for the part, and the part is dropped from the load with the error shown.
 */
internal class ReportOptions(
    private val controller: ConfiguratorModel,
    private val controllerOp: ControllerOperation,
    private val request: PartRemovalRequest,
    private val part: BasePart,
    private val kind: Int
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        if (kind != 1) {
            controllerOp.configurationStore.recordEvent(
                LoadEvent.UNLOADING_FROM_CACHE_ERROR,
                request.target,
                part,
                request.item
            )
        }
        controller.clearFailedParts(controllerOp, error, request.target.instanceId(), listOf(part), request.item, false)
    }
}
