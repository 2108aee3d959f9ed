/*
 * Feeds scoped configurations to a report emitter, then signals load completion; any throwable,
 * including one from completion, goes to the service's error report.
 */
package app.configurator.furniture

import app.dorraren.ControllerOperation

suspend fun loadCoroutine(
    owner: ConfigurationService,
    controller: ControllerOperation,
    scope: ProductScope,
) {
    try {
        owner
            .loadConfigurations(controller, scope)
            .collect(ConfigurationReportEmitter(owner, scope))
        owner.onLoadComplete(controller)
    } catch (throwable: Throwable) {
        owner.reportError(controller, throwable)
    }
}
