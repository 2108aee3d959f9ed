/*
 * Shows the page named by UrlKey in a custom layout on top of BaseDialog. applyContent inflates
 * the layout, wraps it in a WebViewHolder, sets the header text and starts loading the URL.
 * onDialogShown later gives the holder the AlertDialog, and either blocks dismissal and shows the
 * loading view with the button, message and title texts, or calls the holder's dismiss. canDismiss
 * consults the holder on each close attempt.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.talrerel.osmose.android.seguin.R
import java.util.LinkedHashMap

/**
 * Displays web content as a dialog.
 */
class WebViewDialog : BaseDialog() {
    /**
     * Each argument is read on first access; url first runs in applyContent, so a missing UrlKey
     * throws there.
     */
    private val url by lazy(UrlLookup(this))
    private val titleText by lazy(NegativeTextArgument(this))
    private val messageText by lazy(MessageTextArgument(this))
    private val buttonText by lazy(PositiveTextArgument(this))
    private val headerText by lazy(ConfirmationMessageArgument(this))
    private val closeText by lazy(FinalButtonTextArgument(this))
    private val isNavigable by lazy(NeedsConfirmationArgument(this))
    private var viewHolder: WebViewHolder? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped with the view so the fragment holds no destroyed layout; afterwards
        // onDialogShown does nothing and canDismiss returns true.
        viewHolder = null
    }

    override fun applyContent(builder: AlertDialog.Builder) {
        val view = LayoutInflater.from(activity).run {
            inflate(R.layout.dialog_webview, null, false)
        }
        val holder = WebViewHolder(this, view).apply {
            titleView.text = headerText
            webView.run {
                loadPage(this@WebViewDialog.url, LinkedHashMap())
                loadingClient.isEnabled = false
                loadingView = this@apply.containerView.findViewById<View>(R.id.webview_loading)
            }
        }
        viewHolder = holder
        builder.setView(view)
    }

    override fun onDialogShown(dialog: AlertDialog) {
        viewHolder?.also { holder ->
            holder.dialog = dialog
            if (isNavigable) {
                holder.canDismiss = false
                holder.setContent(buttonText, messageText, titleText)

                holder.loadingView.visibility = View.VISIBLE
                holder.contentView.visibility = View.GONE
            } else {
                holder.dismiss()
            }
        }
    }

    override fun canDismiss() = viewHolder?.run {
        if (!isNavigable || canDismiss) {
            true
        } else {
            // dismiss() here resolves to the holder's, the innermost receiver, not
            // DialogFragment.dismiss().
            dismiss()
            false
        }
    } ?: true

    companion object {
        /**
         * A dialog that asks confirmationMessage with the positive, negative and neutral buttons,
         * then (or at once when needsConfirmation is false) shows the page at url with the final
         * button.
         */
        @JvmStatic
        fun newInstance(
            title: String?,
            confirmationMessage: String?,
            positiveButton: String?,
            negativeButton: String?,
            neutralButton: String?,
            url: String,
            finalButton: String?,
            needsConfirmation: Boolean,
        ) = WebViewDialog().apply {
            // BaseDialog.onCreate reads TitleKey and the three button keys from this bundle for
            // the builder. The message goes under ConfirmationMessageKey, which it does not read,
            // so the builder has no message. A null negativeButton still yields the platform
            // Cancel label when positiveButton is set.
            arguments = Bundle().apply {
                putString("TitleKey", title)
                putString("ConfirmationMessageKey", confirmationMessage)
                putString("PositiveTextKey", positiveButton)
                putString("NegativeTextKey", negativeButton)
                putString("NeutralTextKey", neutralButton)
                putString("UrlKey", url)
                putString("FinalButtonTextKey", finalButton)
                putBoolean("NeedsConfirmationKey", needsConfirmation)
            }
        }
    }
}
