/*
 * Reads an int preference on each call, falling back to the AppPreferences default for the key
 * when it is absent.
 */
package app.prefs

import android.content.Context

class PrefIntSupplier(
    val context: Context,
    val key: String
): Function0<Int> {
    override fun invoke(): Int {
        val preferences = AppPreferences.preferences
        val defaultValue = AppPreferences.defaultInt(context, key)
        return preferences.getInt(key, defaultValue)
    }
}
