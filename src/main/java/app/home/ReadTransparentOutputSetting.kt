package app.home

import android.content.Context
import app.prefs.AppSettingsStore

/**
 * Reads as a boolean the key the toggle listener writes as a boolean (the switch row's getter).
 */
object ReadTransparentOutputSetting : (Context) -> Boolean {
    override fun invoke(context: Context): Boolean =
        AppSettingsStore.getBoolean(context, "SCREENSHOTATOR_OUTPUT_TRANSPARENT")
}
