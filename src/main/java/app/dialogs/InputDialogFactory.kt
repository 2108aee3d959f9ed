package app.dialogs

import android.os.Bundle
import java.io.Serializable

/**
 * A factory object for constructing [InputTextDialogFragment] instances.
 */
object InputDialogFactory {
    /**
     * Creates a new input dialog.
     *
     * @param title    The dialog title.
     * @param positive The positive action button label.
     * @param hint     The text field hint.
     * @param message  The optional dialog message.
     * @param extra    The optional extra data.
     * @return A newly created input dialog.
     */
    @JvmOverloads
    @JvmStatic
    fun newInstance(
        title: String,
        positive: String,
        hint: String,
        message: String? = null,
        extra: Serializable? = null,
        allCapsFilter: Boolean = false,
        isPassword: Boolean = false
    ): InputTextDialogFragment<*> {
        // CancelButtonKey is left unset, so BaseDialog's default keeps a Cancel button.
        // JvmOverloads gives Java callers one overload for each trailing default.
        return InputTextDialogFragment<Any>().apply {
            val arguments = Bundle().apply {
                putBoolean("DestructiveModeKey", false)
                putString("TitleKey", title)
                putString("PositiveTextKey", positive)
                putString("HintKey", hint)
                putString("MessageKey", message)
                // A null extra is stored as-is, and dialogData then reads null.
                putSerializable("DialogKey", extra)
                putBoolean("AllCapsModeKey", allCapsFilter)
                putBoolean("PasswordModeKey", isPassword)
            }
            setArguments(arguments)
        }
    }
}
