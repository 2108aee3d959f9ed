/*
 * Reads the stored saturation setting as a float, returned widened to Double.
 */
package app.home

import android.content.Context
import app.prefs.AppSettingsStore

internal object ReadSaturationValue : Function1<Context, Double> {

    override fun invoke(context: Context): Double = AppSettingsStore.getFloat(context, "SATURATION_VALUE").toDouble()
}
