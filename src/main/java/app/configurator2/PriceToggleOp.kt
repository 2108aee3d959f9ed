/*
 * Tells every hosted fragment that the price toggle button was activated, sent as a one-element
 * button list; the object holds no state.
 */
package app.configurator2

import app.dorraren.ControllerOperation

object PriceToggleOp : (ControllerOperation) -> Unit {
    override fun invoke(controllerOp: ControllerOperation) {
        controllerOp.fragmentHost.fragments.forEach { listener ->
            listener.onToolboxButtonActivated(listOf(ToolboxButton.PRICE_TOGGLE))
        }
    }
}
