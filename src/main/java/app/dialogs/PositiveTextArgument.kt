package app.dialogs

/** Dialog argument with positive button text value. */
internal class PositiveTextArgument(private val fragment: WebViewDialog) : () -> String? {
	/**
	 * Returns an empty string when the key is missing or holds null.
	 */
	override fun invoke(): String? = fragment.requireArguments().getString("PositiveTextKey", "")
}
