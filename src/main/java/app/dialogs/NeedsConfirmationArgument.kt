package app.dialogs

/** Dialog argument with confirmation need information. */
internal class NeedsConfirmationArgument(private val fragment: WebViewDialog) : () -> Boolean {
	/**
	 * False when the key is absent; throws if the fragment has no arguments.
	 */
	override fun invoke() = fragment.requireArguments().getBoolean("NeedsConfirmationKey", false)
}
