package app.dialogs

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * Once the dialog shows, gives its buttons their clicks (DialogButtonListener: 0 positive, 1
 * neutral, 2 negative), so that a positive click can keep the dialog open, then tells the
 * fragment that it is shown.
 */
internal class DialogShowListener(
    private val owner: BaseDialog,
    private val dialog: AlertDialog,
) : DialogInterface.OnShowListener {
    override fun onShow(shown: DialogInterface) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setOnClickListener(DialogButtonListener(owner, dialog, 0))
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL)?.setOnClickListener(DialogButtonListener(owner, dialog, 1))
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setOnClickListener(DialogButtonListener(owner, dialog, 2))
        owner.onDialogShown(dialog)
    }
}
