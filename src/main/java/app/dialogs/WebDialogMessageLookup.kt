package app.dialogs

import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelTextView

/**
 * Finds the confirmation message view on every call and casts it to TalrerelTextView.
 */
class WebDialogMessageLookup(private val host: ItemHolder) : () -> TalrerelTextView {
    override fun invoke(): TalrerelTextView {
        return host.findView(R.id.dialog_webview_confirmation_message) as TalrerelTextView
    }
}
