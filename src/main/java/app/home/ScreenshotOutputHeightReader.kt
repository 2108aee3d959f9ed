/*
 * Reads the stored screenshot output height float setting and returns it widened to Double.
 */
package app.home

import android.content.Context
import app.prefs.AppSettingsStore

internal object ScreenshotOutputHeightReader :
    (Context) -> Double by { context ->
        AppSettingsStore.getFloat(context, "SCREENSHOTATOR_OUTPUT_HEIGHT").toDouble()
    }
