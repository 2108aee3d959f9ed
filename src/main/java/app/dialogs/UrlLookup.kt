/*
 * Reads UrlKey from required arguments, throwing IllegalStateException when either is missing.
 */
package app.dialogs

class UrlLookup(val holder: WebViewDialog) : () -> String {
    override fun invoke() = holder.requireArguments().getString("UrlKey")
        ?: throw IllegalStateException("No url to load")
}
