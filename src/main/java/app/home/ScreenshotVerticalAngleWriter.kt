/*
 * Stores a Double as the SCREENSHOTATOR_VIEW_ANGLE_VERTICAL int through writeCaption. toInt
 * truncates toward zero, so 45.9 is stored as 45.
 */
package app.home

import android.content.Context
import app.prefs.AppSettingsStore

object ScreenshotVerticalAngleWriter : Function2<Context, @ParameterName(name = "d") Double, Unit> {
    override fun invoke(context: Context, doubld: Double) {
        AppSettingsStore.writeCaption(
            context,
            "SCREENSHOTATOR_VIEW_ANGLE_VERTICAL",
            doubld.toInt()
        )
    }
}
