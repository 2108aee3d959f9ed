/*
 * Saves the controller's item popup into the Bundle: the details state under a key built by
 * keyFor, and the arrows' icon mode under their state tag.
 */
package app.visualization

import android.os.Bundle

internal class SaveItemPopupState(val outState: Bundle) : (ToolViewController) -> Unit {
    override fun invoke(controller: ToolViewController) {
        with(controller.itemPopup()) {
            // Both values are stored with putSerializable.
            outState.putSerializable(
                keyFor("ITEM_POPUP_DETAILS_STATE_KEY"),
                state,
            )
            outState.putSerializable(arrows.stateTag, arrows.iconMode)
        }
    }
}
