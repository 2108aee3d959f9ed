package app.dialogs

import android.os.Bundle

/**
 * A dialog that shows a single button.
 */
class SingleButtonDialog : BaseDialog() {
    /**
     * With the cancel button disabled, only the positive button shows. If positive is null the
     * dialog has no buttons at all.
     */
    companion object SingleButtonDialogCompanion {
        /**
         * Creates a dialog with a single button.
         *
         * @param title    The title.
         * @param message  The message.
         * @param positive The text for the positive button.
         */
        @JvmStatic
        fun newInstance(title: String?, message: String, positive: String?) = SingleButtonDialog().apply {
            arguments = Bundle().apply {
                putString("TitleKey", title)
                putString("MessageKey", message)
                putString("PositiveTextKey", positive)
                putBoolean("CancelButtonKey", false)
            }
        }
    }
}
