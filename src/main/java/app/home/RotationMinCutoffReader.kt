/*
 * Reads the rotation filter min cutoff stored for the context and returns it as a double.
 */
package app.home

import android.content.Context
import app.settings.ScreenSettings

internal object RotationMinCutoffReader : Function1<Context, Any> {
    override fun invoke(p1: Context): Any = ScreenSettings.getDouble(p1, "ROTATION_FILTER_MINCUTOFF")
}
