/*
 * Writes a new translation filter dcutoff value for the context and afterwards calls the settings
 * controller's refreshAfterUnlock.
 */
package app.home

import android.content.Context
import app.settings.ScreenSettings

internal class FilterDcutoffSetter(private val settings: SettingsController) : Function2<Context, Double, Unit> {
    override fun invoke(p1: Context, p2: Double) {
        ScreenSettings.setDouble(p1, p2, "TRANSLATION_FILTER_DCUTOFF")
        settings.refreshAfterUnlock()
    }
}
