package app.dialogs

/**
 * The neutral button's label of the web view dialog; empty when the arguments hold none.
 */
internal class MessageTextArgument(private val fragment: WebViewDialog) : () -> String? {
    override fun invoke(): String? = fragment.requireArguments().getString("NeutralTextKey", "")
}
