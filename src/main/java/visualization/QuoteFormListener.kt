package visualization

import android.content.DialogInterface
import app.callbacks.SenderFormResultHandler
import app.search.Screen
import app.sender.SenderControllerImpl
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.activities.fragments.visualization.ToolRecap
import com.talrerel.osmose.core.model.objects.runtime.SenderFormResult

/**
 * Told of the quote form that the recap opens: the validated form is kept by the sender, for the
 * sends that follow, and the recap is shown again; cancelling the form drops what was kept.
 */
class QuoteFormListener(private val recap: ToolRecap) : SenderFormResultHandler, (DialogInterface, Int) -> Unit {
    private fun sender(): SenderControllerImpl? =
        (recap.mController as BaseActivity?)?.get(Screen.SENDER_IN_ACTIVITY) as SenderControllerImpl?

    override fun onSenderFormResult(source: Any?, senderFormResult: SenderFormResult?) {
        sender()?.formResult = senderFormResult
        recap.onSearch()
    }

    override fun invoke(dialog: DialogInterface, which: Int) {
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            sender()?.formResult = null
        }
    }
}
