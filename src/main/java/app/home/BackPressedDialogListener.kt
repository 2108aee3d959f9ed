/*
 * Dialog button callback that, on the negative button, starts back navigation in the settings
 * activity, but only once the settings controller reports it is ready.
 */
package app.home

import android.content.DialogInterface

internal class BackPressedDialogListener(private val settings: SettingsController) :
    Function2<DialogInterface, Int, Unit> {
    override fun invoke(p1: DialogInterface, p2: Int) {
        when {
            p2 == DialogInterface.BUTTON_NEGATIVE && settings.ready -> settings.activity!!.onBackPressed()
            else -> Unit
        }
    }
}
