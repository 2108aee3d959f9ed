package prompts

import android.app.AlertDialog
import android.content.DialogInterface
import app.storage.DefaultConfigurator
import com.google.android.gms.tasks.OnFailureListener

/**
 * A message shown over the current activity, with [buttonCount] buttons (1: only OK, 2: OK and
 * cancel). [onChildDismissed] runs when it closes, however it is closed; [onAction] is told when it
 * cannot be shown.
 */
class PromptDialog(private val buttonCount: Int) {
    /** The string resource of the message. */
    var text: Int = 0

    var onChildDismissed: DialogInterface.OnDismissListener? = null

    /** The helper that the screen gives with the message (kept with the dialog). */
    var textMap: Any? = null

    var onAction: OnFailureListener? = null

    fun show() {
        val activity = DefaultConfigurator.currentActivity
        try {
            checkNotNull(activity) { "No activity to show the prompt over" }
            val builder = AlertDialog.Builder(activity)
                .setMessage(text)
                .setPositiveButton(android.R.string.ok, null)
            if (buttonCount > 1) builder.setNegativeButton(android.R.string.cancel, null)
            builder.setOnDismissListener(onChildDismissed)
            builder.show()
        } catch (e: Exception) {
            onAction?.onFailure(e) ?: throw e
        }
    }
}
