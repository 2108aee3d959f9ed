/*
 * Builds two lookup tables that turn enum ordinals into case numbers. One covers ten QuoteFlowType
 * steps, numbered 1 to 10; the other covers four ProjectOutputType values, numbered 1 to 4. Any
 * constant not listed keeps the default 0.
 */
package app.sender;

import app.cart.QuoteFlowType;

import app.project.flow.ProjectOutputType;

public abstract class ConnectorSwitchMap {
    /**
     * Indexed by QuoteFlowType.ordinal(). For example, SPI_CONNECTOR reads 2 and
     * SEND_TO_WEBVIEW_CART reads 10.
     */
    public static final int[] $SwitchMap$cart$CartProcessStep;
    /**
     * Indexed by ProjectOutputType.ordinal(): QUOTE_FORM reads 1 and PRINT reads 4; any other
     * output type reads 0.
     */
    public static final int[] $SwitchMap$project$ProjectOutputType;

    static {
        // The array is sized to the enum's constant count, so every ordinal is a valid index.
        int[] nArray = new int[QuoteFlowType.values().length];
        // Each store sits in its own try block. If the enum at run time lacks one constant, the
        // NoSuchFieldError skips only that entry and the remaining entries are still filled.
        try {
            nArray[QuoteFlowType.GENERIC_CONNECTOR.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            nArray[QuoteFlowType.SPI_CONNECTOR.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            nArray[QuoteFlowType.END.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            nArray[QuoteFlowType.CREATE_PDF.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            nArray[QuoteFlowType.PASSWORD_POPUP.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            nArray[QuoteFlowType.QUOTE_FORM.ordinal()] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            nArray[QuoteFlowType.PRINT_MAIL.ordinal()] = 7;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            nArray[QuoteFlowType.SEND_MAIL.ordinal()] = 8;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            nArray[QuoteFlowType.SEND_TO_WEBVIEW_GET.ordinal()] = 9;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            nArray[QuoteFlowType.SEND_TO_WEBVIEW_CART.ordinal()] = 10;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        $SwitchMap$cart$CartProcessStep = nArray;
        // The second table is built the same way, over ProjectOutputType.
        int[] outputArray = new int[ProjectOutputType.values().length];
        try {
            outputArray[ProjectOutputType.QUOTE_FORM.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            outputArray[ProjectOutputType.QUOTE_FORM_WITH_PDF.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            outputArray[ProjectOutputType.MAIL_WITH_PDF.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            outputArray[ProjectOutputType.PRINT.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        $SwitchMap$project$ProjectOutputType = outputArray;
    }
}
