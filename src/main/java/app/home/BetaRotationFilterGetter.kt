/*
 * Reads the double stored under ROTATION_FILTER_BETA in screen settings for the given context.
 */
package app.home

import android.content.Context
import app.settings.ScreenSettings

internal object BetaRotationFilterGetter : (Context) -> Double {
    override fun invoke(it: Context): Double {
        return ScreenSettings.getDouble(it, "ROTATION_FILTER_BETA")
    }
}
