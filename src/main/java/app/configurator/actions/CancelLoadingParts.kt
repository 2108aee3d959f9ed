/*
 * Callback that records a CANCEL_LOADING event for each part in the set, in insertion order,
 * against the request's configuration and item; an empty set records nothing.
 */
package app.configurator.actions

import app.configuration.selection.LoadEvent
import m4.PartsLoadRequest
import app.dorraren.ControllerOperation
import com.talrerel.osmose.core.model.objects.server.BasePart

internal class CancelLoadingParts(
    private val parts: LinkedHashSet<BasePart>,
    private val controllerState: ControllerOperation,
    private val configState: PartsLoadRequest
) : Function0<Unit> {
    override fun invoke() {
        parts.forEach { part ->
            controllerState.configurationStore.recordEvent(
                LoadEvent.CANCEL_LOADING,
                configState.configuration,
                part,
                configState.item
            )
        }
    }
}
