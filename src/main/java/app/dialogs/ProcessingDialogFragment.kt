/*
 * Runs a send through a QuoteSender's controller while the dialog moves from confirmation to
 * progress to a result or error. applyContent attaches the inflated layout to the ItemAdapter
 * holder and fills the confirmation texts; every later binding goes through that holder via
 * ProcessingStateBinder. onStart either starts processing or rebinds the views to the current
 * state. startProcessing needs processingConnector and dialogData set beforehand, and onPause ends
 * a send still running and resets the state to START. The state and result message survive
 * recreation through the saved instance bundle.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import app.cart.QuoteFlowType
import app.sender.ConnectorDialogType
import app.sender.ConnectorSendCoroutine
import app.sender.QuoteSender
import app.sender.SendMode
import app.ui.ActivityExtras
import com.talrerel.osmose.android.seguin.R
import showcase.ItemAdapter

/**
 * Dialog that asks for confirmation, then follows a send through a connector and shows its result.
 */
class ProcessingDialogFragment : BaseDialog() {
    companion object {
        /*
         * The clicks of the dialog's buttons (DialogActionListener).
         */

        @JvmStatic
        fun restartProcessing(dialog: ProcessingDialogFragment) = dialog.startProcessing()

        @JvmStatic
        fun confirmAndDismiss(dialog: ProcessingDialogFragment) = dialog.confirmAndDismiss()

        @JvmStatic
        fun cancelAndDismiss(dialog: ProcessingDialogFragment) = dialog.cancelAndDismiss()
    }

    /**
     * Shown by ProcessingStateBinder; after onCreate it is never null, as a missing saved value
     * becomes an empty string.
     */
    @JvmField
    var resultMessage: String? = null
    /**
     * When null, the detail label is hidden in the result branch.
     */
    var detailMessage: String? = null

    /** Run when the dialog is closed without its action (see [cancelAndDismiss]). */
    @JvmField
    var closeCallback: (() -> Unit)? = null

    /** Run by the dialog's action (see [confirmAndDismiss]). */
    @JvmField
    var actionCallback: (() -> Unit)? = null

    /** The label of the result's action, or null when the result has none. */
    @JvmField
    var actionLabel: String? = null

    /** The label of the button that closes a result (shown in place of [subtitle] when set). */
    @JvmField
    var closeLabel: String? = null

    /**
     * Aliases of closeCallback and actionCallback: reading or writing either name uses the same
     * field.
     */
    var cancelAction: (() -> Unit)?
        get() = closeCallback
        set(value) {
            closeCallback = value
        }
    var confirmAction: (() -> Unit)?
        get() = actionCallback
        set(value) {
            actionCallback = value
        }
    /**
     * Confirm button text in the ordinal 0 branch, and the result branch's fallback when
     * closeLabel is null.
     */
    var subtitle = ""
    var processingConnector: QuoteSender? = null
    /**
     * Its ordinal selects the branch in ProcessingStateBinder, so the order of ProcessState's
     * constants decides what is shown.
     */
    @JvmField
    var state = ProcessState.START
    private val contentHolder = ItemAdapter<ContentViewHolder>()
    /**
     * Read only in onStart; being lazy, AutoStartFlagProvider is evaluated once per fragment
     * instance.
     */
    private val startedFlag = lazy(AutoStartFlagProvider(this))

    /**
     * Shared with closeOnResult, so both names resolve one single value.
     */
    private val viewsLazy = lazy(LazyViewsProvider(this))

    /** Whether a result closes the dialog at once, running its action: the dialog's auto-validate flag. */
    @JvmField
    val closeOnResult: Lazy<Boolean> = viewsLazy

    fun cancelAndDismiss() {
        // In the ERROR state no callback runs, but the dialog is dismissed either way.
        if (state != ProcessState.ERROR) {
            cancelAction?.invoke()
        }
        dismiss()
    }

    fun confirmAndDismiss() {
        if (state != ProcessState.ERROR) {
            confirmAction?.invoke()
        }
        dismiss()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // A missing saved state falls back to START.
        state = if (bundle != null) {
            ActivityExtras.getSerializableCompat<ProcessState>(bundle, "CURRENT_STATE_SAVING_KEY") ?: ProcessState.START
        } else {
            ProcessState.START
        }
        resultMessage = bundle?.getString("RESULT_MESSAGE_SAVING_KEY") ?: ""
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the attach call in applyContent.
        contentHolder.detach()
    }

    override fun onPause() {
        super.onPause()
        // A send still running at pause is ended: for the generic and SPI connector flows its
        // CONNECTOR job is cancelled first, then finishProcess is called with the send mode, and
        // the state returns to START so the next onStart may start again.
        if (state == ProcessState.PROCESSING) {
            // Both must be set here, and dialogData must be a SendMode, or this throws.
            val connector = processingConnector!!
            val connectorMode = dialogData!!
            val identifier = requireArguments().getString("ProcessingIdentifierKey")
            val isProcessingConnector = identifier == QuoteFlowType.GENERIC_CONNECTOR.toString() ||
                identifier == QuoteFlowType.SPI_CONNECTOR.toString()
            val controller = connector.controller
        
            if (isProcessingConnector) {
                controller.scope.cancelKey(ConnectorDialogType.CONNECTOR)
            }
            controller.finishProcess(connectorMode as SendMode)
        
            state = ProcessState.START
        }
    }

    /** Binds the views to the current state again, e.g. once a result or an error is set. */
    fun refreshState() {
        contentHolder.withView(ProcessingStateBinder(this))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate under the same key.
        outState.putSerializable("CURRENT_STATE_SAVING_KEY", state)
        outState.putString("RESULT_MESSAGE_SAVING_KEY", resultMessage)
    }

    override fun onStart() {
        super.onStart()
        // Only a START state with startedFlag true launches the send; every other case rebinds the
        // views to the current state.
        if (state == ProcessState.START && startedFlag.value) {
            startProcessing()
        } else {
            contentHolder.withView(ProcessingStateBinder(this))
        }
    }

    override fun clearCallback() {
        super.clearCallback()
        // With no connector, a later startProcessing dismisses the dialog instead of sending.
        processingConnector = null
    }

    override fun applyContent(builder: AlertDialog.Builder) {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_processing, null, false)
        val args = requireArguments()
        // The holder must be attached before any withView call, which is why the confirmation
        // binding follows it.
        contentHolder.attach(view, null, ProcessingHolderFactory)
        val inputBinder = ConfirmationViewsBinder(args, this)
        contentHolder.withView(inputBinder)
        builder.setView(view)
    }


    fun startProcessing() {
        val connector = processingConnector
        // Without a connector the dialog just closes; otherwise the state becomes PROCESSING
        // before the job is launched, and the views are rebound to show it.
        if (connector != null) {
            state = ProcessState.PROCESSING
            val connectorMode = dialogData!!
            val identifier = requireArguments().getString("ProcessingIdentifierKey")
            val sendMode = connectorMode as SendMode
            val controller = connector.controller
            val currentState = controller.getState(sendMode)
            // The controller's state for this mode is read before launch and handed to the
            // coroutine; a missing identifier is passed as an empty string.
            controller.scope.launchOn(
                ConnectorDialogType.CONNECTOR,
                kotlinx.coroutines.Dispatchers.IO,
            ) { ConnectorSendCoroutine(identifier ?: "", connector, currentState, sendMode).run() }
            contentHolder.withView(ProcessingStateBinder(this))
        } else {
            dismiss()
        }
    }
}
