/*
 * Reads the stored horizontal view angle as a number and returns it converted to Double.
 */
package app.home

import android.content.Context
import app.prefs.AppSettingsStore

object ReadViewAngleHorizontalSetting : (Context) -> Double {
    override fun invoke(context: Context): Double =
        AppSettingsStore.readNumber(context, "SCREENSHOTATOR_VIEW_ANGLE_HORIZONTAL").toDouble()
}
