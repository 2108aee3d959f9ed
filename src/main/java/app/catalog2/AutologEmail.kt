package app.catalog2

import app.prefs.AppSettingsStore

/**
 * The email that the app signs in with (the stored login), which the catalogue data is downloaded
 * for.
 */
object AutologEmail {
    /**
     * Null while no one is signed in.
     */
    @JvmStatic
    fun get(): String? = AppSettingsStore.currentMail()
}
