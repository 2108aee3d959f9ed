/*
 * Reports a parts load failure with a snapshot of the shared set, empties that set, then runs each
 * request callback in order. It returns null when the request has no callbacks and Unit otherwise.
 */
package app.configurator.actions

import m4.PartsLoadRequest
import app.dorraren.ControllerOperation
import com.talrerel.osmose.core.model.objects.server.BasePart

internal class ReportPartsLoadingError(
    private val controller: ConfiguratorModel,
    private val error: Throwable,
    private val request: PartsLoadRequest,
    private val parts: MutableSet<BasePart>
) : Function1<ControllerOperation, Unit?> {
    override fun invoke(controllerOp: ControllerOperation): Unit? {
        controller.reportPartsLoadingError(
            controllerOp = controllerOp,
            error = error,
            currentLoadId = request.configuration.instanceId(),
            parts = parts.toList(),
            dorraRenItem = request.item
        )
        parts.clear()
        return request.callbacks?.forEach(Runnable::run)
    }
}
