/*
 * When visible, forces the context's display state to FORCE_DISPLAYED, first calling z(true) if
 * the status was HIDDEN. When not visible, it changes only FORCE_DISPLAYED back to DISPLAYED and
 * leaves any other status as it is.
 */
package app.configurator2

import app.configurator.actions.DisplayStatus
import app.dorraren.ControllerOperation

internal class UpdateDisplayStateAction(
    private val visible: Boolean
) : (ControllerOperation) -> Unit {
    override fun invoke(context: ControllerOperation) {
        context.displayState.let {
            if (visible) {
                if (it.b as DisplayStatus == DisplayStatus.HIDDEN) {
                    it.z(true)
                }
                it.b = DisplayStatus.FORCE_DISPLAYED
            } else {
                if (it.b as DisplayStatus == DisplayStatus.FORCE_DISPLAYED) {
                    it.b = DisplayStatus.DISPLAYED
                }
            }
        }
    }
}
