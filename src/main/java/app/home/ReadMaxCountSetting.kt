/*
 * Reads CONFIGURATION_MAX_COUNT as a number and returns it as a Double.
 */
package app.home

import android.content.Context
import app.prefs.AppSettingsStore

object ReadMaxCountSetting : (Context) -> Double {
    override fun invoke(context: Context): Double =
        AppSettingsStore.readNumber(context, "CONFIGURATION_MAX_COUNT").toDouble()
}
