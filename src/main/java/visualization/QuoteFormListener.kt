package visualization

import android.content.DialogInterface
import app.callbacks.SenderFormResultHandler
import com.talrerel.osmose.android.activities.fragments.visualization.ToolRecap
import com.talrerel.osmose.core.model.objects.runtime.SenderFormResult
import controllerimpl.RecapControllerImpl

/**
 * Told of the quote form that the recap opens: the validated form is kept by the recap's
 * controller and its sender, for the sends that follow, and the recap is shown again; cancelling
 * the form drops what was kept.
 */
class QuoteFormListener(private val recap: ToolRecap) : SenderFormResultHandler, (DialogInterface, Int) -> Unit {
    override fun onSenderFormResult(source: Any?, senderFormResult: SenderFormResult?) {
        (recap.controller as RecapControllerImpl?)?.setSenderFormResult(senderFormResult)
        recap.onSearch()
    }

    override fun invoke(dialog: DialogInterface, which: Int) {
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            (recap.controller as RecapControllerImpl?)?.setSenderFormResult(null)
        }
    }
}
