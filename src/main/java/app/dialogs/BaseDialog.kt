/*
 * Turns argument-bundle settings into an AlertDialog for dialog fragments and gives subclasses
 * hooks. onCreate copies the bundle into private fields; onCreateDialog then configures an
 * AlertDialog.Builder from them, calls applyContent, creates the dialog and hands it with this
 * fragment to a DialogShowListener. callback and disposables hold per-instance state that
 * clearCallback and onStop clear.
 */
package app.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.ui.ActivityExtras
import com.talrerel.osmose.android.seguin.R
import java.io.Serializable
import app.configsync.DisposableRegistry

/**
 * A base class for dialog fragments.
 */
abstract class BaseDialog : DialogFragment() {
    /**
     * Defaults apply when the fragment has no arguments or a key is absent; only onCreate writes
     * these fields, and onCreateDialog reads them.
     */
    private var destructiveMode: Boolean = false
    private var cancelable: Boolean = true
    private var title: String? = null
    private var message: String? = null
    private var positiveText: String? = null
    private var negativeText: String? = null
    private var neutralText: String? = null

    @JvmField
    var callback: ((DialogInterface, Int) -> Unit)? = null
    val disposables = DisposableRegistry()

    final override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        DialogCancelHandler(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, every field keeps its default except negativeText, which takes the
        // platform Cancel label; positiveText stays null, so the dialog then has no buttons.
        arguments?.also { extras ->
            destructiveMode = extras.getBoolean("DestructiveModeKey", false)
            cancelable = extras.getBoolean("CancelButtonKey", true)
            title = extras.getString("TitleKey", null)
            message = extras.getString("MessageKey", null)
            positiveText = extras.getString("PositiveTextKey", null)
            negativeText = extras.getString("NegativeTextKey", getString(android.R.string.cancel))
            neutralText = extras.getString("NeutralTextKey", null)
        } ?: run {
            negativeText = getString(android.R.string.cancel)
        }
    }

    /**
     * Builds the alert dialog from the arguments.
     *
     * @return The [Dialog] instance.
     */
    @Suppress("LongMethod")
    final override fun onCreateDialog(arguments: Bundle?): Dialog {
        val builder = if (destructiveMode) {
            AlertDialog.Builder(requireActivity(), R.style.TalrerelDestructiveDialog)
        } else {
            AlertDialog.Builder(requireActivity())
        }.apply {
            setTitle(title)
            setMessage(message)
            // All buttons hang on a positive label: without one, no negative or neutral button is
            // added either. Example: positive "OK" with CancelButtonKey false gives OK plus any
            // neutral button, but no Cancel.
            positiveText?.also { text ->
                setPositiveButton(text, null)
                if (cancelable) {
                    setNegativeButton(negativeText, null)
                }
                neutralText?.also { neutral ->
                    setNeutralButton(neutral, null)
                }
            }
        }
        // Runs after title, message and buttons are set and before create(), so a subclass's view
        // or list items end up in the created dialog.
        applyContent(builder)

        val dialog = builder.create()
        dialog.window!!.setFlags(8, 8)

        // systemUiVisibility is copied from the activity only below API 30 (R); from R on the
        // dialog window keeps its own.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            dialog.window!!.decorView.systemUiVisibility =
                requireActivity().window.decorView.systemUiVisibility
        }
        dialog.setOnShowListener(DialogShowListener(this, dialog))
        return dialog
    }

    /**
     * Before displaying, apply any customizations to the layout in [builder].
     *
     * @param builder The [AlertDialog] builder.
     */
    open fun applyContent(builder: AlertDialog.Builder) = Unit

    override fun onStop() {
        super.onStop()
        disposables.clear()
    }

    /**
     * Called when the dialog is shown.
     *
     * @param dialog The [AlertDialog] instance.
     */
    open fun onDialogShown(dialog: AlertDialog) = Unit

    /**
     * Determines if the dialog may be dismissed.
     *
     * @return True if the dialog may be dismissed, false if not.
     */
    open fun canDismiss() = true

    companion object {
        const val DEFAULT_MODE = 0
    }

    val dialogData
        get() = ActivityExtras.getExtra<Serializable>(requireArguments(), "DialogKey")

    /**
     * Releases the callback reference.
     */
    open fun clearCallback() {
        callback = null
    }
}
