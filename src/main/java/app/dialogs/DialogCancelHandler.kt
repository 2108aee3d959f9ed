package app.dialogs

import android.content.DialogInterface

/**
 * Tells the dialog's callback that the dialog was cancelled (back key or a touch outside), as a
 * click of its negative button.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
internal fun BaseDialog.DialogCancelHandler(dialog: DialogInterface) {
    callback?.invoke(dialog, DialogInterface.BUTTON_NEGATIVE)
}
