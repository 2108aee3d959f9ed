/*
 * Reads the integer setting stored under the key given at construction, for the given context.
 */
package app.home

import android.content.Context
import app.prefs.AppSettingsStore

internal class TranslationReader(private val key: String) : Function1<Context, Any> {
    override fun invoke(p1: Context): Any = AppSettingsStore.getInt(p1, key)
}
