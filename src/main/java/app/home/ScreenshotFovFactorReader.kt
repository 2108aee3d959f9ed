/*
 * Reads the SCREENSHOTATOR_FOV_FACTOR setting, which is stored as an int, and returns it as a
 * Double.
 */
package app.home

import android.content.Context
import app.prefs.AppSettingsStore

object ScreenshotFovFactorReader : Function1<Context, Double> {
    override fun invoke(context: Context): Double {
        return AppSettingsStore.getInt(
            context,
            "SCREENSHOTATOR_FOV_FACTOR"
        ).toDouble()
    }
}
