/*
 * Picks a fixed, ordered list of quote flow steps from the sender output type and walks through it
 * one step at a time. startProcess stores the list, resets the index and callbacks, and returns
 * the first step. Each nextStep call then moves the index forward and returns END once the list
 * runs out. The constructor builds five string keys from the given Screen, and the public fields
 * carry the process data between steps.
 */
package app.cart;

import app.email.template.MailOptions;
import app.project.flow.ProjectOutputType;
import app.search.Screen;
import app.sender.ActionRunnable;
import z5.ActionTask;

import com.talrerel.osmose.core.model.objects.runtime.SenderFormResult;
import com.talrerel.osmose.core.model.objects.runtime.views.configuration.json.quote.QuoteResponse;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class CartProcessManager {
    static {
        // Runs once, when the class loads. It builds a companion instance and does not keep it.
        new CartProcessManagerCompanion(null);
    }

    /**
     * Each array is the ordered step list for one group of sender versions. startProcess stores
     * the array itself in steps, so every manager shares it, and changing an element would change
     * the flow for all of them.
     */
    public static final QuoteFlowType[] genericSteps = new QuoteFlowType[]{
            QuoteFlowType.GENERIC_CONNECTOR
    };
    public static final QuoteFlowType[] winFormSteps = new QuoteFlowType[]{
            QuoteFlowType.QUOTE_FORM,
            QuoteFlowType.GENERIC_CONNECTOR
    };
    public static final QuoteFlowType[] mailSteps = new QuoteFlowType[]{
            QuoteFlowType.SEND_MAIL
    };
    public static final QuoteFlowType[] mailWithPdfSteps = new QuoteFlowType[]{
            QuoteFlowType.CREATE_PDF
    };
    public static final QuoteFlowType[] printSteps = new QuoteFlowType[]{
            QuoteFlowType.PRINT_MAIL
    };
    public static final QuoteFlowType[] quoteFormSteps = new QuoteFlowType[]{
            QuoteFlowType.QUOTE_FORM,
            QuoteFlowType.SEND_MAIL
    };
    public static final QuoteFlowType[] webviewUrlSteps = new QuoteFlowType[]{
            QuoteFlowType.SEND_TO_WEBVIEW_GET
    };
    public static final QuoteFlowType[] webviewJsSteps = new QuoteFlowType[]{
            QuoteFlowType.SEND_TO_WEBVIEW_CART
    };
    public static final QuoteFlowType[] spiFormSteps = new QuoteFlowType[]{
            QuoteFlowType.QUOTE_FORM,
            QuoteFlowType.SPI_CONNECTOR
    };
    /**
     * This is the position in steps of the step last returned. startProcess sets it to 0, and
     * nextStep moves it forward before reading.
     */
    public int stepIndex;
    public SenderFormResult formResult;
    public String quoteIdentifier;
    /**
     * This stays null until startProcess runs, and while it is null nextStep only ever returns
     * END.
     */
    public QuoteFlowType[] steps;
    public MailOptions cartEmptying;
    public File pdfFile;
    public ProjectOutputType senderVersion;
    public ActionTask primaryCallback;
    public ActionTask secondaryCallback;
    public QuoteResponse quoteResponse;
    /**
     * Each key is the string form of controllerKey followed by a fixed suffix, so managers built
     * for different screens get different keys.
     */
    public final String stepKey;
    public final String cartEmptyingKey;
    public final String formResultKey;
    public final String emailKey;
    public final String quoteIdentifiedKey;
    public boolean cartEmptied;

    public CartProcessManager(Screen controllerKey) {
        Intrinsics.checkNotNullParameter(controllerKey, "controllerKey");
        this.stepKey = controllerKey + "CartProcessManagerStep";
        this.cartEmptyingKey = controllerKey + "CartProcessManagerCartEmptying";
        this.formResultKey = controllerKey + "CartProcessManagerFormResult";
        this.emailKey = controllerKey + "CartProcessManagerEmail";
        this.quoteIdentifiedKey = controllerKey + "CartProcessManagerQuoteIdentified";
    }

    /**
     * The index is incremented before the lookup, so the first call after startProcess returns
     * steps[1]. With quoteFormSteps, startProcess returns QUOTE_FORM, the first nextStep returns
     * SEND_MAIL, and the second returns END and sets the index back to 0. A third call would then
     * return SEND_MAIL again.
     */
    public final QuoteFlowType nextStep() {
        this.stepIndex++;
        QuoteFlowType[] quoteFlowTypeArray = this.steps;
        QuoteFlowType quoteFlowType;
        if (quoteFlowTypeArray == null) {
            quoteFlowType = null;
        } else {
            int n = quoteFlowTypeArray.length;
            int n2 = this.stepIndex;
            if (n > n2) {
                quoteFlowType = quoteFlowTypeArray[n2];
            } else {
                this.stepIndex = 0;
                quoteFlowType = QuoteFlowType.END;
            }
        }
        // This covers the case where steps was never set.
        if (quoteFlowType == null) {
            quoteFlowType = QuoteFlowType.END;
        }
        return quoteFlowType;
    }

    /**
     * senderVersion must not be null. formResult, quoteIdentifier, quoteResponse and cartEmptied
     * are not reset here and keep the values from any earlier run.
     */
    public final QuoteFlowType startProcess(
        ProjectOutputType senderVersion, ActionRunnable mailCallback, ActionRunnable printCallback
    ) {
        Intrinsics.checkNotNullParameter(senderVersion, "senderVersion");
        QuoteFlowType[] quoteFlowTypeArray;
        switch (senderVersion) {
            case EASY_ORDER_QUOTE:
            case ECOLIX_QUOTE:
            case EXPOWIN_QUOTE:
                quoteFlowTypeArray = genericSteps;
                break;
            case MAIL:
                quoteFlowTypeArray = mailSteps;
                break;
            case MAIL_WITH_PDF:
                quoteFlowTypeArray = mailWithPdfSteps;
                break;
            case PRINT:
                quoteFlowTypeArray = printSteps;
                break;
            case SPI_FORM:
                quoteFlowTypeArray = spiFormSteps;
                break;
            case QUOTE_FORM:
            case QUOTE_FORM_WITH_PDF:
                quoteFlowTypeArray = quoteFormSteps;
                break;
            case WEBVIEW_URL_PARAMETERS_FORM:
                quoteFlowTypeArray = webviewUrlSteps;
                
                break;
            case WEBVIEW_JS_FORM:
            case WEBVIEW_JS_FORM_WITH_PHOTO:
            case WEBVIEW_JS_CART:
                quoteFlowTypeArray = webviewJsSteps;
                break;
            case WIN_FORM:
                quoteFlowTypeArray = winFormSteps;
                break;
            // The exception is thrown before any field is assigned, so a rejected version leaves
            // the previous process state as it was.
            default:
                throw new IllegalArgumentException(
                        "Unsuported sender version : " + senderVersion.name()
                );
        }
        steps = quoteFlowTypeArray;
        this.senderVersion = senderVersion;
        this.stepIndex = 0;
        this.primaryCallback = mailCallback;
        this.secondaryCallback = printCallback;
        this.cartEmptying = null;
        this.pdfFile = null;
        // Returns step 0 without advancing, so the caller handles that step before its first
        // nextStep.
        return quoteFlowTypeArray[0];
    }
}
