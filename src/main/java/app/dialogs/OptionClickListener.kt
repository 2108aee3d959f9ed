package app.dialogs

import android.content.DialogInterface
import android.view.View

/**
 * A click on a button of the project creation dialog, by code: the project options 0 new, 1
 * duplicate, 2 empty and 3 delete, then 4 cancel and 5 validate. The dialog's callback hears the
 * option's code (cancel and validate as the negative and positive buttons), then the dialog closes (whether or not its host, such as the recap, has closed meanwhile);
 * validating first tells the dialog's listener the project's name and tags as entered.
 */
internal class OptionClickListener(
    private val dialog: ProjectCreationDialog,
    private val code: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val which = when (code) {
            CANCEL -> DialogInterface.BUTTON_NEGATIVE
            VALIDATE -> DialogInterface.BUTTON_POSITIVE
            else -> code
        }
        if (code == VALIDATE) dialog.listener?.onFurnitureSelected(dialog.collectProjectInfo(false)
            .run { app.configuration.selection.ProjectUpdate(changed, name, customerTag, loginTag) })
        dialog.callback?.invoke(dialog.requireDialog(), which)
        dialog.dismissAllowingStateLoss()
    }

    private companion object {
        const val CANCEL = 4
        const val VALIDATE = 5
    }
}
