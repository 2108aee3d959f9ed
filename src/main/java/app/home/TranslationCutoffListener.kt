/*
 * Saves a new translation filter minimum cutoff to screen settings, then has the owning settings
 * controller run refreshAfterUnlock.
 */
package app.home

import android.content.Context
import app.settings.ScreenSettings

internal class TranslationCutoffListener(private val owner: SettingsController) :
    Function2<Context, Double, Unit> {

    override fun invoke(
        context: Context,
        value: Double,
    ) {
        ScreenSettings.setDouble(
            context,
            value,
            "TRANSLATION_FILTER_MINCUTOFF",
        )
        owner.refreshAfterUnlock()
    }
}
