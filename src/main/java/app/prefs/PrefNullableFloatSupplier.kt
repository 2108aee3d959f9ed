/*
 * Returns the stored float for the key, or null when the key is absent instead of a default value.
 */
package app.prefs

import android.content.Context

class PrefNullableFloatSupplier(
    val context: Context,
    val key: String
): Function0<Float?> {
    override fun invoke(): Float? {
        return if (AppPreferences.preferences.contains(key)) {
            AppPreferences.preferences.getFloat(key, AppPreferences.defaultFloat(context, key))
        } else null
    }
}
