/*
 * Stateless singleton that asks the context to refresh when invoked.
 */
package app.configurator2

import app.dorraren.ControllerOperation

internal object RefreshControllerAction : (ControllerOperation) -> Unit {
    override fun invoke(context: ControllerOperation) {
        context.refresh()
    }
}
