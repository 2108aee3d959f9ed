/*
 * Error callback that records UNLOADING_FROM_CACHE_ERROR for each part in the set, in insertion
 * order, against the removal target and item, leaving the set unchanged.
 */
package app.configurator.actions

import m4.PartRemovalRequest
import app.configuration.selection.LoadEvent
import app.dorraren.ControllerOperation
import com.talrerel.osmose.core.model.objects.server.BasePart

internal class UnloadCachedParts(
    private val parts: LinkedHashSet<BasePart>,
    private val controllerState: ControllerOperation,
    private val configState: PartRemovalRequest
) : Function0<Unit> {
    override fun invoke() {
        parts.forEach { part ->
            controllerState.configurationStore.recordEvent(
                LoadEvent.UNLOADING_FROM_CACHE_ERROR,
                configState.target,
                part,
                configState.item
            )
        }
    }
}
