/*
 * Coroutine body run with a connector's finished quote. It switches the activity to the cart
 * screen, finds the connector processing dialog by its tag, and turns the connector's
 * quoteResponse into a result message plus button labels and callbacks on that dialog. A missing
 * response is sent to handleQuoteFailure instead. The output type picks the message text. The
 * response's action picks the buttons. The body returns Unit, except when no dialog is found,
 * where it returns null.
 */
package app.sender;

import androidx.fragment.app.FragmentManager;

import com.talrerel.osmose.android.activities.BaseActivity;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.core.model.objects.runtime.views.configuration.json.quote.QuoteResponse;
import com.talrerel.osmose.core.model.objects.runtime.views.configuration.json.quote.QuoteResponseAction;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.bootstrap.AppController;
import app.bootstrap.Screen;
import static app.bootstrap.AppController.ServiceLocator;
import app.cart.CartProcessManager;
import kotlinx.coroutines.CoroutineScope;
import app.dialogs.ProcessState;
import app.dialogs.ProcessingDialogFragment;
import app.dialogs.ResultShowTask;
import errors.UnhandledCaseException;
import app.project.flow.ProjectOutputType;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class QuoteSendCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final QuoteSender quoteSender;
    public final CartProcessManager connector;
    public final SendMode mode;

    public QuoteSendCoroutine(QuoteSender quoteSender, CartProcessManager cartProcessManager, SendMode sendMode, Continuation continuation) {
        super(2, continuation);
        this.quoteSender = quoteSender;
        this.connector = cartProcessManager;
        this.mode = sendMode;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        CartProcessManager cartProcessManager = this.connector;
        SendMode sendMode = this.mode;
        return new QuoteSendCoroutine(this.quoteSender, cartProcessManager, sendMode, continuation);
    }

    @Override
    public Object invoke(Object object, Object object2) {
        return ((QuoteSendCoroutine) this.create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(object);
        QuoteSender quoteSender = this.quoteSender;
        // The cart screen is shown first, on both the success path and the failure path.
        quoteSender.getBaseActivity().showScreen(Screen.CART);
        FragmentManager fragmentManager = quoteSender.getBaseActivity().getSupportFragmentManager();
        SenderDialog senderDialog = SenderDialog.CONNECTOR;
        SenderControllerImpl controller = quoteSender.controller;
        // The tag is SenderDialog.CONNECTOR's "SenderControllerDialog-CONNECTOR" passed through
        // the controller's key. It has to equal the tag the dialog was added with; otherwise
        // dialog is null and the coroutine returns null.
        ProcessingDialogFragment dialog = (ProcessingDialogFragment) fragmentManager.findFragmentByTag(senderDialog.tag(controller));
        QuoteResponse quoteResponse = this.connector.quoteResponse;
        Unit result = Unit.INSTANCE;
        SendMode sendMode = this.mode;
        // A null response is routed as a NullPointerException to handleQuoteFailure, and the
        // result stays Unit.
        if (quoteResponse == null) {
            QuoteSender.handleQuoteFailure(quoteSender, sendMode, new NullPointerException("The quote result was not correctly generated."));
        } else {
            BaseActivity baseActivity = quoteSender.getBaseActivity();
            AppController.locator.getClass();
            ProjectOutputType outputType = ServiceLocator.currentOutputType();
            int messageId;
            // ECOLIX_QUOTE gets its own generated-quote text; every other output type uses the
            // generic one.
            switch (outputType) {
                case ECOLIX_QUOTE:
                    messageId = R.string.sentence_quote_ecolix_generated;
                    break;
                default:
                    messageId = R.string.sentence_quote_generated;
                    break;
            }
            String message = com.bumptech.glide.c_2.o(baseActivity, messageId);
            // When getDisplayQuoteId is true, the code appends a blank line, the quote-number
            // label and the identifier wrapped in b tags. For example, identifier Q12 adds "\n\n"
            // + label + "<b> Q12</b>" to the message.
            if (quoteResponse.getDisplayQuoteId()) {
                message = new StringBuilder(message).append("\n\n")
                        .append(com.bumptech.glide.c_2.o(quoteSender.getBaseActivity(), R.string.quote_number)).append("<b> ")
                        .append(quoteResponse.getQuoteIdentifier()).append("</b>").toString();
            }
            Intrinsics.checkNotNullExpressionValue(message, "if (savedQuoteResponse.d\u2026                        }");
            QuoteResponseAction quoteResponseAction = quoteResponse.getAction();
            // actionLabel stays null for DISPLAY_MESSAGE, because that case sets no label id.
            String actionLabel = null;
            Number actionLabelId;
            OpenQuoteUrlAction openQuoteUrlAction;
            int closeLabelId;
            // OPEN_URL gives an open_quote action, an OpenQuoteUrlAction built from the response
            // and sender, and a close button. DISPLAY_MESSAGE gives only an ok button. OPEN_APP
            // throws IllegalArgumentException, and any other value throws UnhandledCaseException.
            // Both throws happen before the dialog is touched.
            switch (quoteResponseAction) {
                case OPEN_URL:
                    actionLabelId = new Integer(R.string.open_quote);
                    openQuoteUrlAction = new OpenQuoteUrlAction(quoteResponse, quoteSender);
                    closeLabelId = R.string.close;
                    break;
                case DISPLAY_MESSAGE:
                    actionLabelId = null;
                    openQuoteUrlAction = null;
                    closeLabelId = R.string.ok;
                    break;
                case OPEN_APP:
                    throw new IllegalArgumentException("App opening is not yet supported");
                default:
                    throw new UnhandledCaseException(17);
            }
            if (dialog != null) {
                if (actionLabelId != null) {
                    actionLabel = com.bumptech.glide.c_2.q(controller, actionLabelId.intValue());
                }
                // openQuoteUrlAction is null for DISPLAY_MESSAGE; CartRefreshAction is built
                // either way and becomes the dialog's action callback.
                CartRefreshAction cartRefreshAction = new CartRefreshAction(quoteSender, sendMode, openQuoteUrlAction);
                String closeLabel = com.bumptech.glide.c_2.q(controller, closeLabelId);
                EndStateAction endStateAction = new EndStateAction(quoteSender, sendMode);
                // Only a resumed dialog receives the results. A dialog that is not resumed is
                // dismissed with dismissAllowingStateLoss, which, unlike dismiss, does not throw
                // if the activity's state was already saved.
                if (dialog.isResumed()) {
                    dialog.actionLabel = actionLabel;
                    dialog.actionCallback = cartRefreshAction;
                    dialog.closeLabel = closeLabel;
                    dialog.closeCallback = endStateAction;
                    dialog.resultMessage = message;
                    // The state is set to RESULTS before the closeOnResult check below reads it.
                    dialog.state = ProcessState.RESULTS;
                    // If closeOnResult is true, the code skips the result view: it runs the action
                    // callback, here the CartRefreshAction, and then dismisses the dialog. If
                    // false, it posts a ResultShowTask to the activity's UI thread.
                    if ((Boolean) dialog.closeOnResult.getValue()) {
                        // Run the result action right away instead of showing the results
                        if (dialog.state != ProcessState.ERROR) {
                            Function0 pendingAction = dialog.actionCallback;
                            if (pendingAction != null) {
                                pendingAction.invoke();
                            }
                        }
                        dialog.dismiss();
                    } else {
                        dialog.requireActivity().runOnUiThread(new ResultShowTask(dialog, 0));
                    }
                } else {
                    dialog.dismissAllowingStateLoss();
                }
            } else {
                // With no dialog found, nothing is shown, and null is returned instead of Unit.
                result = null;
            }
        }
        return result;
    }
}
