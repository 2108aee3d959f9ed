/*
 * Stores the screenshot output height under SCREENSHOTATOR_OUTPUT_HEIGHT, truncated toward zero,
 * so 719.9 becomes 719.
 */
package app.home

import android.content.Context
import app.prefs.AppSettingsStore

object ScreenshotHeightSaver : (Context, Double) -> Unit {

    override fun invoke(context: Context, height: Double) {
        AppSettingsStore.putInt(context, "SCREENSHOTATOR_OUTPUT_HEIGHT", height.toInt())
    }
}
