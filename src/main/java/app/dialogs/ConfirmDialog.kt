package app.dialogs

import android.os.Bundle

/**
 * A dialog asking confirmation.
 */
class ConfirmDialog : BaseDialog() {
    /**
     * Cancelable stays true, so a negative button always sits beside the required positive one.
     */
    companion object {
        /** The factory, as Java callers of [app.dialogs.ConfirmDialogFactory] pass it. */
        @JvmField
        val FACTORY: Companion = this

        /**
         * Creates a dialog to request confirmation.
         *
         * @param destructive If true, the destructive style is used.
         * @param title    The title.
         * @param message  The confirmation message.
         * @param positive The text for the positive button.
         * @param negative The text for the negative button, if any.
         */
        @JvmStatic
        fun newInstance(
            destructive: Boolean,
            title: String,
            message: String,
            positive: String,
            negative: String? = null
        ): ConfirmDialog {
            val instance = ConfirmDialog()

            val arguments = Bundle().apply {
                putBoolean("DestructiveModeKey", destructive)
                putString("TitleKey", title)
                putString("MessageKey", message)
                putString("PositiveTextKey", positive)
                // A null negative label leaves the key unset, and BaseDialog then uses the
                // platform Cancel label.
                negative?.also { text ->
                    putString("NegativeTextKey", text)
                }
            }
            instance.arguments = arguments
            return instance
        }

        /** A confirmation whose negative button keeps the platform Cancel label. */
        fun newInstanceWithDefaults(destructive: Boolean, title: String, message: String, positive: String): ConfirmDialog =
            newInstance(destructive, title, message, positive)
    }
}
