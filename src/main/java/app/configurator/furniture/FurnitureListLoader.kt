/*
 * Loads configurations for all furnitures into the service's furniture selection, then saves; any
 * throwable from loading or saving is reported through the service, not propagated.
 */
package app.configurator.furniture

import app.dorraren.ControllerOperation
import kotlinx.coroutines.flow.toCollection

suspend fun loadFurnitureList(
    owner: ConfigurationService,
    controller: ControllerOperation,
) {
    try {
        owner
            .loadConfigurations(controller, ProductScope.ALL_FURNITURES)
            .toCollection(owner.furnitureSelection())
        owner.saveCurrent(controller)
    } catch (throwable: Throwable) {
        owner.reportError(controller, throwable)
    }
}
