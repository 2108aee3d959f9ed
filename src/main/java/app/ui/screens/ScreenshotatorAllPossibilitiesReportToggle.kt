/*
 * Sends the all-possibilities report action to the configurator, choosing the detailed variant
 * when the holder's shareButton switch is checked.
 */
package app.ui.screens

import androidx.appcompat.widget.SwitchCompat
import app.bootstrap.AppController
import app.events2.UserAction
import app.dorraren.ControllerOperation

class ScreenshotatorAllPossibilitiesReportToggle :
    (ScreenHolder) -> Unit {
    /**
     * Throws ClassCastException if the configurator or the shareButton view has another type.
     */
    override operator fun invoke(holder: ScreenHolder) {
        (AppController.configurator() as ControllerOperation).onAction(if ((holder.shareButton.value as SwitchCompat).isChecked) {
            UserAction.SCREENSHOTATOR_REPORT_POSSIBILITIES_ALL_DETAILED
        } else {
            UserAction.SCREENSHOTATOR_REPORT_POSSIBILITIES_ALL
        })
    }
}
