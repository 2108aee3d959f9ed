/*
 * Reads the translation filter minimum cutoff from the screen settings as a Double.
 */
package app.home

import android.content.Context
import app.settings.ScreenSettings

internal object ReadTranslationFilterCutoff : Function1<Context, Double> {

    override fun invoke(context: Context): Double = ScreenSettings.getDouble(context, "TRANSLATION_FILTER_MINCUTOFF")
}
