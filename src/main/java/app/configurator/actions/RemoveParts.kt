/*
 * Runs on the controller once cached parts are unloaded. It records the unload finish, adds the
 * parts to the shared cached set and marks part data as loading. Furniture and corner parts are
 * removed from 3D with callbacks bound to each part. Every other part is reported as invalid
 * unless the request skips the check.
 */
package app.configurator.actions

import app.bootstrap.ServiceLocator
import app.configuration.selection.LoadEvent
import app.debug.report.StateLogger
import m4.PartRemovalRequest
import app.dorraren.ControllerOperation
import com.talrerel.osmose.core.model.enums.enums_3d.ConfigurationPartType
import com.talrerel.osmose.core.model.objects.server.BasePart

internal class RemoveParts(
    private val request: PartRemovalRequest,
    private val cachedParts: MutableSet<BasePart>,
    private val partsToRemove: List<BasePart>,
    private val controller: ConfiguratorModel
) : Function1<ControllerOperation, Unit> {
    override fun invoke(controllerOp: ControllerOperation) {
        // Throws if the request has no part, before any state is changed.
        controllerOp.configurationStore.recordEvent(
            LoadEvent.FINISH_CACHE_UNLOADING,
            request.target,
            request.part!!,
            request.item
        )
        // Later actions holding this same set will see these parts.
        cachedParts.addAll(partsToRemove)
        controller.dataLoadState = DataLoadState.LOADING_PART_DATA
        partsToRemove.forEach { part ->
            // Parts of any other type (or without a type) are reported as invalid
            val isInvalid = when (part.partType()) {
                ConfigurationPartType.FURNITURE,
                ConfigurationPartType.CORNER -> {
                    // Removal targets the location's first anchor, converted for 3D, under the
                    // location's parent id.
                    val location = part.relationship().location()
                    controllerOp.configurationStore.recordEvent(LoadEvent.WILL_REMOVE_FROM_3D, request.target, part, request.item)
                    PartRemovalService.remove3d(
                        location = location.firstTargetAsAnchor().targetFor3D(),
                        configurationInstanceId = request.target.instanceId(),
                        parentId = location.parentId,
                        isCalledFromModelSync = false,
                        callback = CatalogItem2(controller, controllerOp, request, part),
                        reportOptions = ReportOptions(controller, controllerOp, request, part, 2)
                    )
                    false
                }
                else -> true
            }
            // Invalid parts are reported silently, with the part logged, instead of being thrown.
            if (isInvalid && !request.skipCheck) {
                val appImplementation = ServiceLocator.appImplementation
                val silentError = StateLogger.wrapSilentError(
                    java.lang.IllegalArgumentException("ConfiguratorModel.removeParts() called with invalid part")
                )
                silentError.logLines(listOf(part))
                appImplementation.report(silentError.state)
            }
        }
    }
}
