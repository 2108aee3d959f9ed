package app.configurator.actions

import m4.PartRemovalRequest
import app.dorraren.ControllerOperation
import com.talrerel.osmose.core.model.objects.server.BasePart

/**
 * Reports the failure with a copy of the failed parts, then empties the shared set, so later callbacks
 * holding that set see no leftover parts.
 */
internal class ClearFailedPartsOnError(
    private val controller: ConfiguratorModel,
    private val error: Throwable,
    private val configState: PartRemovalRequest,
    private val parts: MutableSet<BasePart>,
) : Function1<ControllerOperation, Unit> {
    override fun invoke(controllerOp: ControllerOperation) {
        controller.clearFailedParts(
            controllerState = controllerOp,
            error = error,
            currentLoadId = configState.target.instanceId(),
            parts = parts.toList(),
            dorraRenItem = configState.item,
            flag = configState.skipCheck
        )
        // Runs after the report, so the set stays intact while the failure is recorded.
        parts.clear()
    }
}
