package app.home

import android.content.Context
import app.prefs.AppSettingsStore

/**
 * Reads as a string the same key the toggle listener writes as a boolean.
 */
object ReadTransparentOutputSetting : (Context) -> String? {
    override fun invoke(context: Context): String? =
        AppSettingsStore.readString(context, "SCREENSHOTATOR_OUTPUT_TRANSPARENT")
}
