/*
 * Returns the stored screenshot output width, an int setting, widened to a double.
 */
package app.home

import android.content.Context
import app.prefs.AppSettingsStore

internal object ScreenshotWidthReader : Function1<Context, Any> {
    override fun invoke(p1: Context): Any = AppSettingsStore.getInt(p1, "SCREENSHOTATOR_OUTPUT_WIDTH").toDouble()
}
