/*
 * An object used as a dismiss callback that ignores the dialog it receives.
 */
package app.dialogs

import android.content.DialogInterface

internal object NoOpDismissListener : (DialogInterface) -> Unit {
	override fun invoke(dialog: DialogInterface) {
		// Nothing.
	}
}
