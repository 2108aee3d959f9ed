/*
 * Saves the given value under ROTATION_FILTER_DCUTOFF in screen settings, then calls the owner's
 * refreshAfterUnlock.
 */
package app.home

import android.content.Context
import app.settings.ScreenSettings

internal class DcutoffSetter(private val owner: app.home.SettingsController) : (Context, Double) -> Unit {
    override fun invoke(ctx: Context, value: Double) {
        ScreenSettings.setDouble(ctx, value, "ROTATION_FILTER_DCUTOFF")
        owner.refreshAfterUnlock()
    }
}
