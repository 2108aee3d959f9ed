/*
 * Reads the SCREENSHOTATOR_VIEW_ANGLE_VERTICAL int setting as a Double; this is the value
 * ScreenshotVerticalAngleWriter stores.
 */
package app.home

import android.content.Context
import app.prefs.AppSettingsStore

object ScreenshotVerticalAngleReader : Function1<Context, Double> {
    override fun invoke(context: Context): Double {
        return AppSettingsStore.getInt(
            context,
            "SCREENSHOTATOR_VIEW_ANGLE_VERTICAL"
        ).toDouble()
    }
}
