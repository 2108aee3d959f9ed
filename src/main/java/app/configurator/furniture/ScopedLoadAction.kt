/*
 * Runs a scoped load on the service with the controller and product scope captured at
 * construction.
 */
package app.configurator.furniture

import app.dorraren.ControllerOperation

class ScopedLoadAction(
    private val owner: ConfigurationService,
    private val controller: ControllerOperation,
    private val scope: ProductScope,
) : () -> Unit {
    override fun invoke() {
        owner.scopedLoad(controller, scope)
    }
}
