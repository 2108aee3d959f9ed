package app.dorraren

import app.configurator.actions.PartDisplayState
import app.controller.BaseController

/**
 * The display state of the configurator's parts (shown, forced, hidden): its actions run against
 * [controller], and applying a state redraws the configurator screens.
 */
class DisplayStore(private val controller: ControllerOperation) : BaseController() {
    init {
        owner = controller
    }

    /** The display state as it stands. */
    val state: PartDisplayState
        get() = controller.configurationStore.overlay

    /** Sets the display state to [state] and redraws the screens with it. */
    fun applyState(state: PartDisplayState) {
        controller.configurationStore.setDisplayState(state)
        controller.refresh()
    }
}
