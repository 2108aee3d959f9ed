/*
 * A no-argument function object that passes its service, request and scope to
 * ConfigurationService.showModulesPairing.
 */
package app.configurator.furniture

import app.dorraren.ControllerOperation

class ModulesPairingAction(
    val service: ConfigurationService,
    val request: ControllerOperation,
    val scope: ProductScope
) : () -> Unit {
    override fun invoke() {
        ConfigurationService.showModulesPairing(service, request, scope)
    }
}
