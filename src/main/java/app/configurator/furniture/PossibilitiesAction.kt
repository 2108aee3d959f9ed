/*
 * A no-argument function object that calls ConfigurationService.showPossibilities with its
 * service, request and scope, always passing true.
 */
package app.configurator.furniture

import app.dorraren.ControllerOperation

class PossibilitiesAction(
    val service: ConfigurationService,
    val request: ControllerOperation,
    val scope: ProductScope
) : () -> Unit {
    override fun invoke() {
        ConfigurationService.showPossibilities(service, request, scope, true)
    }
}
