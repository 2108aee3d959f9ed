/*
 * Reads the stored translation filter beta value as a double for the given context.
 */
package app.home

import android.content.Context
import app.settings.ScreenSettings

internal object FilterBetaReader : Function1<Context, Any> {
    override fun invoke(p1: Context): Any = ScreenSettings.getDouble(p1, "TRANSLATION_FILTER_BETA")
}
