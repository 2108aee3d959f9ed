/*
 * Each invocation starts loading on the service for the controller captured at construction.
 */
package app.configurator.furniture

import app.dorraren.ControllerOperation

class ControllerStartAction(
    private val owner: ConfigurationService,
    private val controller: ControllerOperation,
) : () -> Unit {
    override fun invoke() {
        owner.startLoading(controller)
    }
}
