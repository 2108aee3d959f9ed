package app.configurator.actions

import app.dorraren.ControllerOperation
import com.talrerel.osmose.core.model.objects.server.Accessory

/**
 * Tells which accessories must stay when another accessory is loaded: those whose own loading or
 * unloading is still in progress in the controller's store.
 */
internal class ChooserCheck(private val controller: ControllerOperation) : (Accessory) -> Boolean {
    override fun invoke(accessory: Accessory): Boolean =
        controller.configurationStore.progressMap.values.any { it.part == accessory && it.isInProgress }
}
