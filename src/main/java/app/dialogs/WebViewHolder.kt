package app.dialogs

import android.content.DialogInterface
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import com.talrerel.osmose.android.util.views.TalrerelTextView
import com.talrerel.osmose.android.util.views.TalrerelWebView
import showcase.BaseChooserHolder

/**
 * The views of the web view dialog (R.layout.dialog_webview): first a confirmation step (its
 * message over the loading page), then the web content, closed by the final button.
 */
class WebViewHolder(private val fragment: WebViewDialog, root: View) : BaseChooserHolder(root) {
    private val contentLazy = lazy(WebDialogContentLookup(this))
    private val messageLazy = lazy(WebDialogMessageLookup(this))
    private val webViewLazy = lazy(WebViewLookup(this))
    private val confirmationLazy = lazy(ConfirmationViewGetter(this))

    /**
     * The confirmation message.
     */
    val titleView: TalrerelTextView
        get() = messageLazy.value

    val webView: TalrerelWebView
        get() = webViewLazy.value

    /**
     * The web content.
     */
    val contentView: View
        get() = contentLazy.value

    /**
     * Shown while the page loads.
     */
    lateinit var loadingView: View

    /**
     * The dialog, once shown.
     */
    var dialog: AlertDialog? = null

    /**
     * Whether a click of the positive button may close the dialog (false on the confirmation
     * step).
     */
    var canDismiss = true

    /**
     * Labels the dialog's buttons; an empty or null label hides its button.
     */
    fun setContent(positiveText: String?, neutralText: String?, negativeText: String?) {
        setButton(DialogInterface.BUTTON_POSITIVE, positiveText)
        setButton(DialogInterface.BUTTON_NEUTRAL, neutralText)
        setButton(DialogInterface.BUTTON_NEGATIVE, negativeText)
    }

    /**
     * Leaves the confirmation step: shows the web content (and its loading view while the page
     * loads) with the final button only, which then closes the dialog.
     */
    fun dismiss() {
        confirmationLazy.value.visibility = View.GONE
        contentView.visibility = View.VISIBLE
        webView.setLoadingView(loadingView)
        setContent(FinalButtonTextArgument(fragment).invoke(), null, null)
        canDismiss = true
    }

    private fun setButton(which: Int, text: String?) {
        val button: Button = dialog?.getButton(which) ?: return
        button.text = text
        button.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
