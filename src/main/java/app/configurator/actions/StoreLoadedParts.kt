/*
 * Stores the loaded parts and their models for the request's configuration instance and item. It
 * then records FINISH_CACHE_LOADING for each part in the shared set and empties that set. Storing
 * uses the pair's list while the events use the set, so the two can differ.
 */
package app.configurator.actions

import app.configuration.selection.LoadEvent
import app.configurator.requests.PartModels
import m4.PartsLoadRequest
import app.dorraren.ControllerOperation
import com.talrerel.osmose.core.model.objects.server.BasePart

internal class StoreLoadedParts(
    private val controller: ConfiguratorModel,
    private val configState: PartsLoadRequest,
    private val partsAndModels: Pair<List<BasePart>, PartModels>,
    private val parts: MutableSet<BasePart>
) : Function1<ControllerOperation, Unit> {
    override fun invoke(controllerOp: ControllerOperation) {
        controller.storeLoadedParts(
            controllerOp,
            configState.configuration.instanceId(),
            partsAndModels.first,
            configState.item,
            partsAndModels.second
        )
        parts.forEach { part ->
            controllerOp.configurationStore.recordEvent(
                LoadEvent.FINISH_CACHE_LOADING,
                configState.configuration,
                part,
                configState.item
            )
        }
        // Emptied so that later holders of this set find no parts left in it.
        parts.clear()
    }
}
