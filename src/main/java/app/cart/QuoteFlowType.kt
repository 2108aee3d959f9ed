/*
 * Quote flow steps: only GENERIC_CONNECTOR and SPI_CONNECTOR auto-start, and only SPI_CONNECTOR
 * auto-validates; every other flag defaults to false.
 */
package app.cart

internal enum class QuoteFlowType(
    val quoteAutoStart: Boolean = false,
    val quoteAutoValidate: Boolean = false
) {
    END,
    CREATE_PDF,
    GENERIC_CONNECTOR(quoteAutoStart = true),
    PASSWORD_POPUP,
    PRINT_MAIL,
    QUOTE_FORM,
    SEND_MAIL,
    SEND_TO_WEBVIEW_GET,
    SEND_TO_WEBVIEW_CART,
    SPI_CONNECTOR(quoteAutoStart = true, quoteAutoValidate = true);
}
