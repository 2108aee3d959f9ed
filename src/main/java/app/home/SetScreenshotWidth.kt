/*
 * Stores a Double as the screenshot output width, truncating toward zero, so 1079.9 becomes 1079.
 */
package app.home

import android.content.Context
import app.prefs.AppSettingsStore

internal object SetScreenshotWidth : Function2<Context, Double, Unit> {

    override fun invoke(
        context: Context,
        value: Double,
    ) {
        AppSettingsStore.setInt(
            context,
            "SCREENSHOTATOR_OUTPUT_WIDTH",
            value.toInt(),
        )
    }
}
