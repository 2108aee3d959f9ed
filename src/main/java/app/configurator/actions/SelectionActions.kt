package app.configurator.actions

import app.dorraren.ControllerOperation

/** What the configurator's view selects: which part of a model with several parts is displayed. */
class SelectionActions(private val controller: ControllerOperation) {
    /** Displays the part at [index] of the 3D model, and redraws the configurator. */
    fun selectIndex(index: Short) {
        controller.configurationStore.displayedPart = index
        controller.refresh()
    }
}
