/*
 * Handles dialog button clicks. Only the negative button deletes the owner's temporary file, and
 * every other button does nothing.
 */
package app.home

import android.content.DialogInterface

internal class DialogCancelListener(private val owner: ProjectRecapFragment) : (DialogInterface, Int) -> Unit {
    override fun invoke(dialog: DialogInterface, position: Int) {
        if (position == DialogInterface.BUTTON_NEGATIVE)
            ProjectRecapFragment.deleteTempFile(owner)
    }
}
