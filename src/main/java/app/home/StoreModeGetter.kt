package app.home

import android.content.Context
import app.prefs.AppSettingsStore

/**
 * Whether store mode is on, as StoreModeEnabler stores it.
 */
object StoreModeGetter : (Context) -> Boolean {
    override fun invoke(context: Context): Boolean = AppSettingsStore.getBoolean(context, "STORE_MODE")
}
