/*
 * Returns the fragment's confirmation message argument, or an empty string when absent.
 */
package app.dialogs

class ConfirmationMessageArgument(private val fragment: WebViewDialog) : () -> String {
    override fun invoke(): String {
        return fragment.requireArguments().getString("ConfirmationMessageKey", "")
    }
}
