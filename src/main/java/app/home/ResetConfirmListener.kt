/*
 * Dialog click handler that calls notifyChangedFrom on the owning settings controller, whatever
 * the button.
 */
package app.home

import android.content.DialogInterface

internal class ResetConfirmListener(private val owner: app.home.SettingsController) : (DialogInterface, Int) -> Unit {
    override fun invoke(p1: DialogInterface, p2: Int) {
        owner.notifyChangedFrom()
    }
}
