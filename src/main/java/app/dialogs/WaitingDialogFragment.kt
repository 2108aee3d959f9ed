/*
 * Shows a waiting message, optionally with a cancel button. onCreate reads the message and
 * cancelable flag from the arguments and applies the flag to isCancelable; applyContent then
 * chooses the cancelable or plain layout from that flag, so it relies on onCreate having run
 * first.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.talrerel.osmose.android.seguin.R

class WaitingDialogFragment : BaseDialog() {

    private var message2: String? = null
    private var cancelable2 = false

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Without arguments the message stays null and the dialog cannot be cancelled.
        arguments?.let {
            message2 = it.getString("WaitingMessageKey", null)
            cancelable2 = it.getBoolean("WaitingCancelableKey", false)
        }
        isCancelable = cancelable2
    }

    override fun applyContent(builder: AlertDialog.Builder) {
        val resource = if (cancelable2) {
            R.layout.dialog_waiting_cancelable
        } else {
            R.layout.dialog_waiting
        }
        val view = LayoutInflater.from(activity).inflate(resource, null, false).apply {
            (findViewById<View>(R.id.dialog_waiting_message) as TextView).text = message2
            if (cancelable2) {
                // The cancel button is looked up only for the cancelable layout; its listener gets
                // code 7 and this fragment.
                findViewById<View>(R.id.dialog_waiting_cancel_button).setOnClickListener(ClickActionListener(7, this@WaitingDialogFragment))
            }
        }
        builder.setView(view)
    }

    companion object {
        /**
         * A waiting dialog with [title] and [message]; with [cancelable] it has a cancel button and
         * can be dismissed.
         */
        @JvmStatic
        fun newInstance(title: String?, message: String?, cancelable: Boolean): WaitingDialogFragment =
            WaitingDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("TitleKey", title)
                    putString("WaitingMessageKey", message)
                    putBoolean("WaitingCancelableKey", cancelable)
                }
            }
    }
}
