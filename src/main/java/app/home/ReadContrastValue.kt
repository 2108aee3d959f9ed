/*
 * Reads the stored contrast setting as a float, widened to Double.
 */
package app.home

import android.content.Context
import app.prefs.AppSettingsStore

internal object ReadContrastValue : Function1<Context, Double> {

    override fun invoke(context: Context): Double = AppSettingsStore.getFloat(context, "CONTRAST_VALUE").toDouble()
}
