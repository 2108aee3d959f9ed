package app.dialogs

import android.view.View

/**
 * A click on a button of a dialog's own layout, by action code. Code 7 is the cancel button of
 * the waiting dialog: it cancels the dialog, as the back key would (its callback hears the
 * negative button).
 */
internal class ClickActionListener(
    private val action: Int,
    private val dialog: BaseDialog,
) : View.OnClickListener {
    override fun onClick(view: View) {
        check(action == CANCEL) { "Unsupported dialog action : $action" }
        dialog.requireDialog().cancel()
    }

    private companion object {
        const val CANCEL = 7
    }
}
