/*
 * Sets the store's display state to HIDDEN only when its overlay is displayed, and returns whether
 * it did so; otherwise nothing changes and false is returned.
 */
package app.configurator.actions

import app.dorraren.ControllerOperation

internal object HideDisplayedState : Function1<ControllerOperation, Boolean> {
    override fun invoke(controllerOp: ControllerOperation): Boolean {
        var hidden: Boolean
        if (controllerOp.configurationStore.overlay.isDisplayed) {
            controllerOp.configurationStore.setDisplayState(PartDisplayState.HIDDEN)
            hidden = true
        } else {
            hidden = false
        }
        return hidden
    }
}
