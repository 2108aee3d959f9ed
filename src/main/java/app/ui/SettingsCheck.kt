package app.ui

/**
 * Checks the settings for the cart's send button.
 */
object SettingsCheck {
    /**
     * The output that the send button sends with, or null when the settings give none.
     */
    @JvmStatic
    fun resolve(allowFallback: Boolean) = ProjectOutputProvider.primaryOutput(allowFallback)
}
