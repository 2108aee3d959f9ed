/*
 * Supplies the lazy display behind poiConfiguration: every POI shown and no toolbar.
 */
package app.bootstrap

import app.display.DisplayConfiguration
import app.display.PoiDisplayMode
import app.display.ToolbarDisplayMode

object DefaultToolbarSupplier : () -> DisplayConfiguration? {
    override fun invoke() = DisplayConfiguration(PoiDisplayMode.ALL_POI, ToolbarDisplayMode.NO_TOOLBAR)
}
