package app.dialogs

import android.view.View
import android.widget.TextView
import showcase.BaseChooserHolder

/**
 * The views of the processing dialog (R.layout.dialog_processing), each looked up on first use:
 * the confirmation step (icon view: message, negative and positive buttons), the waiting step
 * (footer view: waiting message) and the result step (content view: result message, confirm
 * button as detail label, dismiss button as confirm button).
 */
class ContentViewHolder(root: View) : BaseChooserHolder(root) {
    val titleView = lazy(ProcessingMessageLookup(this))
    val messageView = lazy(ProcessingNegativeLookup(this))
    val positiveButton = lazy(ConfirmAction(this))
    val closeButton = lazy(WaitingMessageLookup(this))
    val labelView = lazy { checkNotNull(ProcessingMessageView(this).invoke()) }
    val detailLabel = lazy(ConfirmButtonLookup(this))
    val confirmButton = lazy { checkNotNull(ProcessingDismissButtonView(this).invoke()) }
    private val confirmationContainer = lazy(ProcessingContainerLookup(this))
    private val waitingContainer = lazy(WaitingContainerLookup(this))
    private val resultContainer = lazy(BaseController(this))

    /**
     * The confirmation step.
     */
    val iconView: View
        get() = confirmationContainer.value

    /**
     * The waiting step.
     */
    val footerView: View
        get() = waitingContainer.value

    /**
     * The result step.
     */
    val contentView: View
        get() = resultContainer.value
}
