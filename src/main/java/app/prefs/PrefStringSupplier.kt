/*
 * Reads a string preference with its AppPreferences default; the !! throws when the result is
 * null.
 */
package app.prefs

import android.content.Context

class PrefStringSupplier(
    val context: Context,
    val key: String
): Function0<String> {
    override fun invoke(): String {
        val preferences = AppPreferences.preferences
        val defaultValue = AppPreferences.defaultString(context, key)
        return preferences.getString(key, defaultValue)!!
    }
}
