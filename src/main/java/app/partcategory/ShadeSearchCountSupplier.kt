/*
 * Deferred count of shade data that matches a shade's configuration and relationship for a given
 * search output.
 */
package app.partcategory

import app.data.getShadeData
import com.talrerel.osmose.core.model.objects.runtime.search.shades.ShadeSearch
import com.talrerel.osmose.core.model.objects.server.Shade

class ShadeSearchCountSupplier(
    private val shade: Shade, private val output: ShadeSearch.ShadeSearchOutput
) : () -> Int {
    /**
     * configuration() must be non-null or invoke throws; the count is narrowed with toInt().
     */
    override fun invoke(): Int =
        getShadeData().count(shade.configuration()!!, output, shade.relationship(), null).toInt()
}
