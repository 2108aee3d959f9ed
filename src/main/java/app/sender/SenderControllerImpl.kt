package app.sender

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import app.callbacks.SenderFormResultHandler
import app.cart.CartProcessManager
import app.cart.QuoteFlowType
import app.configuration.selection.ProjectFileState
import app.debug.report.ErrorReport
import app.dialogs.BaseDialog
import app.dialogs.ConfirmDialog
import app.dialogs.PdfDialogFragment
import app.dialogs.ProcessingDialogFragment
import app.dialogs.QuoteFormDialog
import app.dialogs.SingleButtonDialog
import app.email.template.MailStyle
import app.home.BaseFragment2
import app.print.DocumentPrinter
import app.project.flow.ProjectOutputType
import app.quote.QuoteInfo
import app.recap.RecapHtmlBuilder
import app.search.ProjectSearchScreen
import app.search.Screen
import app.ui.screens.OpeningMode
import com.talrerel.osmose.android.activities.WebViewFormActivity
import com.talrerel.osmose.android.activities.fragments.BaseFragment
import com.talrerel.osmose.android.activities.fragments.WebViewCart
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.enums.cart.SenderFormField
import com.talrerel.osmose.core.model.objects.runtime.SenderFormResult
import com.talrerel.osmose.core.model.objects.runtime.views.project.ProjectRecapView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import storage.StorageAccessors
import java.io.File
import java.util.EnumMap
import kotlin.coroutines.CoroutineContext

/**
 * Sends items by an output type (mail, mail with PDF, print, quote form, quote connectors, SPI,
 * web form and web cart), running the steps that CartProcessManager lists for the type one after
 * the other. Each SendMode has its own process state: CART sends the cart, DIRECT_SEND the items
 * given to startDirectSend.
 */
class SenderControllerImpl(screen: Screen) : BaseFragment2(screen), ProjectSearchScreen, SenderFormResultHandler {

    /** A direct send asked for before the controller had an activity and a container. */
    class PendingSend(
        val items: List<*>,
        val type: ProjectOutputType,
        val onSuccess: (() -> Unit)?,
        val onError: (() -> Unit)?
    )

    /** Jobs launched under a key, so that the job of a key can be cancelled. */
    class KeyedJobs {
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        private val jobs = HashMap<Any, Job>()

        /** Launches block under key, cancelling the job that the key held. */
        fun launchOn(key: Any, context: CoroutineContext, block: suspend CoroutineScope.() -> Unit) {
            jobs.remove(key)?.cancel()
            jobs[key] = scope.launch(context, block = block)
        }

        fun cancelKey(key: Any) {
            jobs.remove(key)?.cancel()
        }

        fun cancelAll() {
            jobs.values.forEach { it.cancel() }
            jobs.clear()
        }
    }

    /** The items being sent. */
    var items: List<ProjectRecapView>? = null

    /** The sender form filled last; the next quote form starts from it. */
    var formResult: SenderFormResult? = null

    var pendingRequest: PendingSend? = null

    /** The view that the sender's content is placed in. */
    var containerId: Int = -1
        private set

    /** Set while the dialog asking whether to empty the cart after a mail is shown. */
    private var emptyCartDialogShown = false

    val scope = KeyedJobs()

    private val states = EnumMap<SendMode, CartProcessManager>(SendMode::class.java)

    /**
     * Runs an action asked for from a dialog; REMOVE empties the cart, then runs the follow-up.
     */
    val dialogCallbacks: (ItemAction, () -> Any) -> Unit = { action, followUp ->
        when (action) {
            ItemAction.REMOVE -> {
                StorageAccessors.getCartStorage().clearCart()
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe({ followUp() }, { activity?.showError(ErrorReport.wrapError(it).report) })
            }
        }
    }

    /** The process state of the send mode (CART when null). */
    fun getState(step: SendMode?): CartProcessManager =
        states.getOrPut(step ?: SendMode.CART) { CartProcessManager(instanceKey) }

    /**
     * Places the sender in the container and starts the direct send that waited for it.
     */
    fun initialize(containerId: Int, mode: OpeningMode) {
        this.containerId = containerId
        setOpeningMode(mode)
        setReady(true)
        pendingRequest?.let {
            pendingRequest = null
            startDirectSend(it.items, it.type, it.onSuccess, it.onError)
        }
    }

    /** Sends the items by the type, with no follow-up. */
    fun appendSend(items: List<*>, type: ProjectOutputType) = startDirectSend(items, type, null, null)

    /**
     * Sends the items by the type: onSuccess runs once every step is done, onError when the type
     * can't be used now or the send stops before its end.
     */
    fun startDirectSend(items: List<*>, type: ProjectOutputType, onSuccess: (() -> Unit)?, onError: (() -> Unit)?) {
        if (activity == null || !isReady()) {
            pendingRequest = PendingSend(items, type, onSuccess, onError)
            return
        }
        val sent = items.filterIsInstance<ProjectRecapView>()
        if (!canSend(type, sent)) {
            onError?.invoke()
            return
        }
        this.items = sent
        val state = getState(SendMode.DIRECT_SEND)
        val first = state.startProcess(
            type,
            onSuccess?.let { ActionRunnable(it, 2) },
            onError?.let { ActionRunnable(it, 2) }
        )
        processStep(SendMode.DIRECT_SEND, first)
    }

    /** Sends the cart's items by the type (the cart's send button). */
    fun startCartSend(items: List<ProjectRecapView>, type: ProjectOutputType) {
        if (activity == null || !canSend(type, items)) return
        this.items = items
        processStep(SendMode.CART, getState(SendMode.CART).startProcess(type, null, null))
    }

    /**
     * Whether the type can be used now; when not, a dialog says why: a type that needs internet
     * without a connection, or a type that checks prices with an item without price.
     */
    private fun canSend(type: ProjectOutputType, sent: List<ProjectRecapView>): Boolean {
        val activity = activity!!
        if (type.needsInternet && !isOnline(activity)) {
            SingleButtonDialog.newInstance(null, com.bumptech.glide.c_2.q(this, R.string.connection_required), null)
                .show(activity.supportFragmentManager, SenderDialog.NETWORK_INFO.tag(this))
            return false
        }
        if (type.needsPriceCheck && !ProjectRecapView.checkConfigurationsPriceAvailability(sent.map { it.configuration })) {
            SingleButtonDialog.newInstance(null, com.bumptech.glide.c_2.q(this, R.string.sentence_price_info), null)
                .show(activity.supportFragmentManager, SenderDialog.PRICE_ERROR.tag(this))
            return false
        }
        return true
    }

    @Suppress("DEPRECATION")
    private fun isOnline(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        return manager.activeNetworkInfo?.isConnected == true
    }

    /**
     * Runs the step of the process: END finishes it with success, the others show what the step
     * needs, and the step's end calls processStep again with the next step.
     */
    internal fun processStep(step: SendMode?, next: QuoteFlowType) {
        val activity = activity ?: return
        val state = getState(step)
        val mode = step ?: SendMode.CART
        when (next) {
            QuoteFlowType.END -> {
                val success = state.primaryCallback
                reset(state)
                success?.call()
            }
            QuoteFlowType.QUOTE_FORM -> {
                val dialog = QuoteFormDialog()
                dialog.arguments = android.os.Bundle().apply {
                    putString("TitleKey", com.bumptech.glide.c_2.q(this@SenderControllerImpl, R.string.project))
                    putString("PositiveTextKey", com.bumptech.glide.c_2.q(this@SenderControllerImpl, R.string.ok))
                    putSerializable("DialogKey", mode)
                }
                dialog.resultListener = this
                dialog.callback = { _, which -> if (which == android.content.DialogInterface.BUTTON_NEGATIVE) finishProcess(mode) }
                dialog.show(activity.supportFragmentManager, SenderDialog.PHONE_AND_STORE.tag(this))
            }
            QuoteFlowType.SEND_MAIL -> {
                if (state.senderVersion == ProjectOutputType.QUOTE_FORM_WITH_PDF && state.pdfFile == null) {
                    // The PDF of the recap is written first, then attached to the mail.
                    writePdf(mode) { pdf ->
                        state.pdfFile = pdf
                        sendMailFor(mode)
                        processStep(mode, state.nextStep())
                    }
                } else {
                    sendMailFor(mode)
                    processStep(mode, state.nextStep())
                }
            }
            QuoteFlowType.PRINT_MAIL -> {
                val dialog = ConfirmDialog.newInstance(
                    false,
                    com.bumptech.glide.c_2.q(this, R.string.project),
                    com.bumptech.glide.c_2.q(this, R.string.print),
                    com.bumptech.glide.c_2.q(this, R.string.email),
                    com.bumptech.glide.c_2.q(this, R.string.cancel)
                )
                dialog.arguments!!.putString("NeutralTextKey", com.bumptech.glide.c_2.q(this, R.string.print))
                dialog.callback = { _, which -> ThreeButtonHandler(this, mode).invoke(dialog.requireDialog(), which) }
                dialog.show(activity.supportFragmentManager, SenderDialog.EMAIL.tag(this))
            }
            QuoteFlowType.CREATE_PDF -> writePdf(mode) { pdf -> PdfPreviewAction(this, mode).invoke(pdf) }
            QuoteFlowType.GENERIC_CONNECTOR, QuoteFlowType.SPI_CONNECTOR -> {
                val dialog = ProcessingDialogFragment()
                dialog.arguments = android.os.Bundle().apply {
                    putString("ProcessingIdentifierKey", next.toString())
                    putSerializable("DialogKey", mode)
                    // Connector steps start sending as soon as the dialog shows; SPI also
                    // validates on its own.
                    putBoolean("AutoStartKey", next.quoteAutoStart)
                    putBoolean("AutoValidateKey", next.quoteAutoValidate)
                    putString("WaitingMessageKey", com.bumptech.glide.c_2.q(this@SenderControllerImpl, R.string.please_wait))
                }
                dialog.processingConnector = QuoteSender(this)
                dialog.show(activity.supportFragmentManager, SenderDialog.CONNECTOR.tag(this))
            }
            QuoteFlowType.SEND_TO_WEBVIEW_GET -> {
                // The form page takes the quote number in its address; its title shows the
                // customer and the project of the sender form or, with none filled (this type
                // has no form step), those that the project of the items sent was saved with.
                val form = state.formResult ?: formResult
                val project = ProjectFileState().apply { items?.firstOrNull()?.let { fillFrom(it.project()) } }
                val customer = listOfNotNull(
                    form?.stringValueOf(SenderFormField.FIRST_NAME),
                    form?.stringValueOf(SenderFormField.LAST_NAME)
                ).joinToString(" ").ifEmpty { project.customerName ?: "" }
                val intent = Intent(activity, WebViewFormActivity::class.java)
                intent.putExtra(
                    "WebFormParametersKey",
                    QuoteInfo(state.quoteIdentifier ?: "", customer, form?.stringValueOf(SenderFormField.PROJECT_NAME) ?: project.name)
                )
                activity.startActivity(intent)
                processStep(mode, state.nextStep())
            }
            QuoteFlowType.SEND_TO_WEBVIEW_CART -> {
                // The web cart page is given the items through this controller.
                val fragment = WebViewCart()
                fragment.arguments = android.os.Bundle().also {
                    BaseFragment.putModeAndController(it, openingMode, instanceKey)
                }
                activity.supportFragmentManager.beginTransaction()
                    .add(containerId, fragment)
                    .addToBackStack(null)
                    .commit()
                processStep(mode, state.nextStep())
            }
            QuoteFlowType.PASSWORD_POPUP -> {
                val dialog = ConfirmDialog.newInstance(
                    false,
                    com.bumptech.glide.c_2.q(this, R.string.password),
                    com.bumptech.glide.c_2.q(this, R.string.please_enter_password),
                    com.bumptech.glide.c_2.q(this, R.string.ok)
                )
                dialog.callback = { _, which ->
                    if (which == android.content.DialogInterface.BUTTON_POSITIVE) processStep(mode, state.nextStep())
                    else finishProcess(mode)
                }
                dialog.show(activity.supportFragmentManager, SenderDialog.PASSWORD.tag(this))
            }
        }
    }

    /** The id of the configuration being sent, when one configuration is sent alone. */
    override fun activeConfigurationId(): Long? = items?.singleOrNull()?.configuration?.id

    /** Whether a whole project is being sent: its items all belong to one project. */
    override fun activeProject(): Boolean =
        items.orEmpty().let { sent -> sent.size > 1 && sent.map { it.project() }.distinct().size == 1 }

    /** Whether several items are being sent. */
    override fun getSendingEnabled(): Boolean = items.orEmpty().size > 1

    /** The quote form is filled: it is kept, and the process goes on. */
    override fun onSenderFormResult(source: Any?, senderFormResult: SenderFormResult?) {
        formResult = senderFormResult
        // The form's dialog data is the send mode it was opened for.
        val mode = source as? SendMode ?: SendMode.CART
        val state = getState(mode)
        state.formResult = senderFormResult
        processStep(mode, state.nextStep())
    }

    /**
     * Stops the process of the step before its end: its error follow-up runs and its state is
     * cleared.
     */
    fun finishProcess(step: SendMode?) {
        val state = getState(step)
        val error = state.secondaryCallback
        reset(state)
        error?.call()
    }

    private fun reset(state: CartProcessManager) {
        state.steps = null
        state.stepIndex = 0
        state.primaryCallback = null
        state.secondaryCallback = null
        state.pdfFile = null
    }

    /** Clears the flags of the dialog asking whether to empty the cart. */
    fun resetFlags() {
        emptyCartDialogShown = false
    }

    /** Prints the recap of the items being sent. */
    fun printCartFor(step: SendMode?) {
        DocumentPrinter(activity!!).printHtml(recapHtml())
    }

    /**
     * Opens the mail app with the mail of the items being sent: its subject, its body and the PDF
     * of the step when there is one. Without a mail app the process ends with an error.
     */
    fun sendMailFor(step: SendMode?) {
        val mode = step ?: SendMode.CART
        val state = getState(mode)
        val activity = activity!!
        val mail = MailOptionsProvider(this, state).invoke()
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "message/rfc822"
            putExtra(Intent.EXTRA_SUBJECT, com.bumptech.glide.c_2.q(this@SenderControllerImpl, R.string.project))
            putExtra(Intent.EXTRA_TEXT, mail?.toString() ?: "")
            state.formResult?.stringValueOf(SenderFormField.EMAIL)?.let { putExtra(Intent.EXTRA_EMAIL, arrayOf(it)) }
            state.pdfFile?.let {
                putExtra(Intent.EXTRA_STREAM, Uri.parse(FileUriProvider(this@SenderControllerImpl).invoke(it)))
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        }
        try {
            activity.startActivity(Intent.createChooser(intent, com.bumptech.glide.c_2.q(this, R.string.email)))
        } catch (e: ActivityNotFoundException) {
            MailUnavailableHandler(this, mode).invoke(e)
            return
        }
        if (mode.`getEmptyCartOptionOnMailReturn$Inspi_seguinDsRelease`() && !emptyCartDialogShown) {
            emptyCartDialogShown = true
            val dialog = ConfirmDialog.newInstance(
                true,
                com.bumptech.glide.c_2.q(this, R.string.empty_cart),
                com.bumptech.glide.c_2.q(this, R.string.empty_cart),
                com.bumptech.glide.c_2.q(this, R.string.ok)
            )
            dialog.callback = { _, which -> ButtonClickHandler(this).invoke(dialog.requireDialog(), which) }
            dialog.show(activity.supportFragmentManager, SenderDialog.EMPTY_AFTER_MAIL.tag(this))
        }
    }

    /** HTML mails and PDFs use the HTML style; plain mails the classic one. */
    fun mailStyleFor(formData: CartProcessManager): MailStyle =
        if (formData.pdfFile != null) MailStyle.HTML else MailStyle.MAIL_CLASSIC

    /** The PDF preview's buttons print the PDF or mail it, and closing it ends the step. */
    fun bindConnector(dialog: PdfDialogFragment, step: SendMode) {
        dialog.callback = { _, which ->
            when (which) {
                android.content.DialogInterface.BUTTON_POSITIVE -> {
                    val state = getState(step)
                    // A PDF made for a mail is sent with the mail; otherwise it is printed.
                    when (state.senderVersion) {
                        ProjectOutputType.MAIL_WITH_PDF, ProjectOutputType.QUOTE_FORM_WITH_PDF -> sendMailFor(step)
                        else -> printCartFor(step)
                    }
                    processStep(step, state.nextStep())
                }
                else -> finishProcess(step)
            }
        }
    }

    /**
     * Writes the recap of the items being sent as a PDF in the cache folder, then hands it to
     * onWritten; a PDF that can't be written ends the process.
     */
    private fun writePdf(mode: SendMode, onWritten: (File) -> Unit) {
        val activity = activity ?: return
        val file = File(activity.cacheDir, "pdf/" + instanceKey.name + ".pdf")
        DocumentPrinter(activity, false, file).printHtml(recapHtml()) { result ->
            if (result is File) onWritten(result) else finishProcess(mode)
        }
    }

    /** The recap of the items being sent, as an HTML page: one title per product. */
    private fun recapHtml(): String = buildString {
        append("<!DOCTYPE html>\n<html><head>\n<meta charset=\"UTF-8\">\n</head>\n<body>")
        for (item in items.orEmpty()) {
            val configuration = item.configuration
            RecapHtmlBuilder.appendProductTitle(this, item.quantity, configuration.reference(), configuration.name(), configuration)
        }
        append("</body>\n</html>")
    }

    override fun release() {
        scope.cancelAll()
        super.release()
    }

    override fun unbind() {
        activity?.let { owner ->
            SenderDialog.values().forEach {
                (owner.supportFragmentManager.findFragmentByTag(it.tag(this)) as BaseDialog?)?.clearCallback()
            }
        }
        super.unbind()
    }
}
