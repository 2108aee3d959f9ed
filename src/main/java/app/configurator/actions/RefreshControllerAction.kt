/*
 * Stateless controller operation whose only step is calling refresh on the given controller.
 */
package app.configurator.actions

import app.dorraren.ControllerOperation

object RefreshControllerAction : (ControllerOperation) -> Unit {
    override fun invoke(controller: ControllerOperation) {
        controller.refresh()
    }
}
