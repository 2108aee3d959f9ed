/*
 * Reads the LUMINOSITY_VALUE float from app settings and widens it to a double.
 */
package app.home

import android.content.Context
import app.prefs.AppSettingsStore

internal object LuminosityGetter : (Context) -> Double {
    override fun invoke(it: Context): Double {
        return AppSettingsStore.getFloat(it, "LUMINOSITY_VALUE").toDouble()
    }
}
