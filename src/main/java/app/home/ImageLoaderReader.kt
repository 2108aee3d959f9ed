/*
 * Returns the id of the dimension screenshot configuration's current entry for the given context.
 */
package app.home

import android.content.Context
import screenshot.DimensionScreenshotConfig

internal object ImageLoaderReader : Function1<Context, Any> {
    override fun invoke(p1: Context): Any = DimensionScreenshotConfig.instance.currentEntry(p1).id
}
