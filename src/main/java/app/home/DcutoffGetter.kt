/*
 * Reads the double stored under ROTATION_FILTER_DCUTOFF in screen settings for the given context.
 */
package app.home

import android.content.Context
import app.settings.ScreenSettings

internal object DcutoffGetter : (Context) -> Double {
    override fun invoke(it: Context): Double {
        return ScreenSettings.getDouble(it, "ROTATION_FILTER_DCUTOFF")
    }
}
