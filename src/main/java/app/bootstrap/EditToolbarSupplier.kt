/*
 * Supplies the lazy display behind modularConfiguration: add-POI markers only, with a delete-only
 * toolbar.
 */
package app.bootstrap

import app.display.DisplayConfiguration
import app.display.PoiDisplayMode
import app.display.ToolbarDisplayMode

object EditToolbarSupplier : () -> DisplayConfiguration? {
    override fun invoke() = DisplayConfiguration(PoiDisplayMode.ONLY_ADD_POI, ToolbarDisplayMode.ONLY_DELETE)
}
