/*
 * Shows a text input dialog whose positive action does not close it at once but hands the text to
 * a background job. applyContent inflates the layout, derives the input type from the password and
 * all-caps arguments and keeps the views in inputViews, which the other methods read.
 * onDialogShown focuses the field after a delay. canDismiss locks the field and positive button,
 * shows the holder's parent view and queues an InputSubmitCoroutine under a fixed key. onStop
 * cancels that queue and unlocks the views again.
 */
package app.dialogs

import android.os.Build
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.callbacks.ResultHandler
import app.configsync.KeyedJobQueue
import com.talrerel.osmose.android.seguin.R

class InputTextDialogFragment<RESULT> : BaseDialog() {
    companion object {
        /** A new input dialog, as [InputDialogFactory.newInstance] builds it. */
        fun newInstance(title: String, positive: String, hint: String, message: String?, extra: java.io.Serializable?): InputTextDialogFragment<*> =
            InputDialogFactory.newInstance(title, positive, hint, message, extra)

        /**
         * Java-callable version of the delayed focus in onDialogShown; does nothing before
         * applyContent has set inputViews.
         */
        @JvmStatic
        fun requestFocusDelayed(fragment: InputTextDialogFragment<*>) {
            fragment.inputViews?.input?.let {
                // Focus is requested 200 ms later through the view's message queue, not
                // immediately.
                it.postDelayed({ it.requestFocus() }, 200)
            }
        }
    }
    var listener: ResultHandler? = null
    /**
     * Jobs run on the IO dispatcher in a scope of their own that is not tied to the fragment, so
     * onStop has to cancel them.
     */
    private val scope = KeyedJobQueue(kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO))
    private var inputViews: TextInputHolder? = null

    override fun onStop() {
        super.onStop()
        // Cancels pending submission jobs once the fragment stops and unlocks the input again.
        scope.cancelAll()
        inputViews?.let {
            it.inputLayout.isEnabled = true
            it.parent.visibility = View.INVISIBLE
        }
        (dialog as AlertDialog?)?.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = true
    }

    override fun clearCallback() {
        super.clearCallback()
        listener = null
    }

    override fun applyContent(builder: AlertDialog.Builder) {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_input_text, null, false)
        val input: TextInputHolder = TextInputHolder(view)

        // Password mode uses the password variation and, on API 26 and later, the password
        // autofill hint; otherwise suggestions are turned off.
        var inputType = if (requireArguments().getBoolean("PasswordModeKey", false)) {
            if (Build.VERSION.SDK_INT >= 26) {
                input.inputLayout.setAutofillHints(View.AUTOFILL_HINT_PASSWORD)
            }
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        } else {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        }
        // All-caps adds the cap-characters flag to either choice, e.g. password plus all-caps
        // gives TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD | TYPE_TEXT_FLAG_CAP_CHARACTERS.
        inputType = if (requireArguments().getBoolean("AllCapsModeKey", false)) {
            inputType or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
        } else {
            inputType
        }
        input.input.inputType = inputType
        input.inputLayout.hint = requireArguments().getString("HintKey")
        // The parent view stays hidden until canDismiss starts a submission.
        input.parent.visibility = View.INVISIBLE

        inputViews = input
        builder.setView(view)
    }

    override fun onDialogShown(dialog: AlertDialog) {
        inputViews?.input?.let {
            it.postDelayed({ it.requestFocus() }, 200)
        }
    }

    override fun canDismiss(): Boolean {
        // With no views or no listener there is nothing to submit, so the dialog may close.
        val input = inputViews ?: return true
        val resultListener = listener ?: return true

        // A null text is submitted as an empty string.
        val inputText: String = input.input.text?.toString() ?: ""
        input.parent.visibility = View.VISIBLE
        input.inputLayout.isEnabled = false
        input.inputLayout.error = null
        (dialog as AlertDialog?)?.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = false
        // The dialog stays open while the entered text is handled in the background
        scope.launchForKey(
            "InputTextDialog",
            kotlinx.coroutines.Dispatchers.IO,
            InputSubmitCoroutine(resultListener, inputText, input, this)
        )
        // Returning false keeps the dialog open; the coroutine receives the listener, the text,
        // the views and this fragment.
        return false
    }
}
