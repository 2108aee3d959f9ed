package app.home

import android.content.Context
import app.prefs.AppSettingsStore

/**
 * Stores the screenshot tool's horizontal view angle, read back by ReadViewAngleHorizontalSetting.
 */
object WriteViewAngleHorizontalSetting : (Context, Double) -> Unit {
    override fun invoke(context: Context, value: Double) {
        // Stored as a whole number of degrees, like the vertical angle: toInt truncates toward zero.
        AppSettingsStore.writeInt(context, "SCREENSHOTATOR_VIEW_ANGLE_HORIZONTAL", value.toInt())
    }
}
