/*
 * Reads a boolean preference on each call, falling back to the AppPreferences default for that key
 * when it is unset.
 */
package app.prefs

import android.content.Context

class PrefBooleanSupplier(
    val context: Context,
    val key: String
): Function0<Boolean> {
    override fun invoke(): Boolean {
        val preferences = AppPreferences.preferences
        val defaultValue = AppPreferences.defaultBoolean(context, key)
        return preferences.getBoolean(key, defaultValue)
    }
}
