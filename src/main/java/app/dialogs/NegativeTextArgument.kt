/*
 * Returns the negative button text argument, or an empty string when absent.
 */
package app.dialogs

class NegativeTextArgument(private val fragment: WebViewDialog) : () -> String? {
    override fun invoke(): String? {
        return fragment.requireArguments().getString("NegativeTextKey", "")
    }
}
