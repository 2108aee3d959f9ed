package app.dialogs

/** Dialog argument with final button text value. */
internal class FinalButtonTextArgument(private val fragment: WebViewDialog) : () -> String? {
	/**
	 * Returns an empty string when the key is missing or holds null.
	 */
	override fun invoke(): String? = fragment.requireArguments().getString(
		"FinalButtonTextKey", ""
	)
}
