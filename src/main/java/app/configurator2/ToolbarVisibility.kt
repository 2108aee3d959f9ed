package app.configurator2

import app.configurator.actions.DisplayStatus
import app.configurator.actions.UpdateToolbarItemsAction
import app.dorraren.ControllerOperation

/**
 * The activity's toolbar over the configurator's screens, as the toolbox presenter shows it when a
 * toolbox closes and hides it when one takes the screen: [b] is its display status (DISPLAYED or
 * HIDDEN), [z] shows every item of it, [A] hides them, on each screen of [controller].
 */
class ToolbarVisibility(private val controller: ControllerOperation) {
    @JvmField
    var b: Any = DisplayStatus.DISPLAYED

    /** Whether the toolbar shows (its status [b] is not HIDDEN). */
    val isVisible: Boolean
        get() = b != DisplayStatus.HIDDEN

    /** The configurator screens the toolbar is shown over, while they are started (else null). */
    @JvmField
    var c: ControllerOperation.FragmentHost? = null

    /** Shows the toolbar's items; [animated] is taken as given, the items show at once either way. */
    fun z(@Suppress("UNUSED_PARAMETER") animated: Boolean) {
        controller.dispatch(UpdateToolbarItemsAction(true))
    }

    /** Hides the toolbar's items. */
    fun A() {
        controller.dispatch(UpdateToolbarItemsAction(false))
    }
}
