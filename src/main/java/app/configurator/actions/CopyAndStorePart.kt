/*
 * Stores a copy of the requested part in the request's holder, then asks the model to apply
 * default parts, passing a LoadDefaultParts task that computes them from the original, uncopied
 * part.
 */
package app.configurator.actions

import m4.PartsLoadRequest
import app.dorraren.ControllerOperation
import com.talrerel.osmose.core.model.interfaces.parts.FurniturePart
import com.talrerel.osmose.core.model.objects.server.BasePart

internal class CopyAndStorePart(
    private val request: PartsLoadRequest,
    private val controller: ConfiguratorModel,
    private val parts: List<BasePart>,
    private val selfExceptions: List<FurniturePart>
) : Function1<ControllerOperation, Unit> {
    override fun invoke(controllerOp: ControllerOperation) {
        // Throws NullPointerException when the request carries no part.
        val part: BasePart = request.part!!
        val copy = part.copy()
        request.partHolder.storeDisplayedPart(copy, true)
        controller.applyDefaultParts(
            controllerOp,
            request,
            LoadDefaultParts(request, part, selfExceptions),
            parts
        )
    }
}
