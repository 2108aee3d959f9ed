/*
 * Returns the id of the overlay screenshot configuration's current entry for the given context.
 */
package app.home

import android.content.Context
import screenshot.OverlayScreenshotConfig

internal object ImageLoaderProvider : Function1<Context, Any> {
    override fun invoke(p1: Context): Any = OverlayScreenshotConfig.instance.currentEntry(p1).id
}
