/*
 * Each invocation asks the service to load furnitures for the controller captured at construction.
 */
package app.configurator.furniture

import app.dorraren.ControllerOperation

class StartLoadAction(
    private val owner: ConfigurationService,
    private val controller: ControllerOperation,
) : () -> Unit {
    override fun invoke() {
        owner.loadFurnitures(controller)
    }
}
