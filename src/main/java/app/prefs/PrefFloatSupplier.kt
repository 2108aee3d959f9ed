/*
 * Reads a float preference each time it is invoked, using the AppPreferences default for the key
 * when it is unset.
 */
package app.prefs

import android.content.Context

class PrefFloatSupplier(
    val context: Context,
    val key: String
): Function0<Float> {
    override fun invoke(): Float {
        val preferences = AppPreferences.preferences
        val defaultValue = AppPreferences.defaultFloat(context, key)
        return preferences.getFloat(key, defaultValue)
    }
}
