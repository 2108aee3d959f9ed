/*
 * Returns the stored translation filter dcutoff setting as a double for the given context.
 */
package app.home

import android.content.Context
import app.settings.ScreenSettings

internal object FilterDcutoffReader : Function1<Context, Any> {
    override fun invoke(p1: Context): Any = ScreenSettings.getDouble(p1, "TRANSLATION_FILTER_DCUTOFF")
}
