package app.ui

/**
 * Checks the settings for the cart's send button.
 */
object SettingsCheck {
    /**
     * The output that the send button sends with (the session's output type when it can be used,
     * with the direct-send services when [servicesAvailable]), or null when it can't.
     */
    @JvmStatic
    fun resolve(servicesAvailable: Boolean) = DirectSendButtons.findDirectSendButton(servicesAvailable)
}
