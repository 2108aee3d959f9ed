/*
 * Stores the maximum configuration count as an Int. Double.toInt truncates toward zero, so 4.9 is
 * stored as 4.
 */
package app.home

import android.content.Context
import app.prefs.AppSettingsStore

object WriteMaxCountSetting : (Context, Double) -> Unit {
    override fun invoke(context: Context, value: Double) {
        AppSettingsStore.writeInt(context, "CONFIGURATION_MAX_COUNT", value.toInt())
    }
}
