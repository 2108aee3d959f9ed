/*
 * Saves a new beta value under ROTATION_FILTER_BETA in screen settings, then calls the owner's
 * refreshAfterUnlock.
 */
package app.home

import android.content.Context
import app.settings.ScreenSettings

internal class BetaFilterSetter(private val owner: app.home.SettingsController) : (Context, Double) -> Unit {
    override fun invoke(ctx: Context, value: Double) {
        ScreenSettings.setDouble(ctx, value, "ROTATION_FILTER_BETA")
        owner.refreshAfterUnlock()
    }
}
