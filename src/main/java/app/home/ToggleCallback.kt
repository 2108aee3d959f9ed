/*
 * Passes the switch's checked state, with the button's context, to
 * ScreenSettings.setAllScreensUnseen.
 */
package app.home

import android.widget.CompoundButton
import app.settings.ScreenSettings

object ToggleCallback : (CompoundButton, Boolean) -> Unit {

    override fun invoke(button: CompoundButton, isChecked: Boolean) {
        ScreenSettings.setAllScreensUnseen(button.context, isChecked)
    }
}
