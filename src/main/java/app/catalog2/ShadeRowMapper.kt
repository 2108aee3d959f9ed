/*
 * Row mapper that turns each cursor row into a shade through the owner's readShade. It passes the
 * same configuration, part instance, price and temp data object on every row.
 */
package app.catalog2

import app.data.CursorWrapper
import com.talrerel.osmose.core.model.interfaces.parts.PartInstance
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.server.Shade

import java.math.BigDecimal

class ShadeRowMapper(val owner: ShadeData, val configuration: Configuration, val partInstance: PartInstance, val price: BigDecimal, val data: Shade.ShadeTempData) : (CursorWrapper) -> Any? {
    override fun invoke(input: CursorWrapper) = owner.readShade(input, configuration, partInstance, price, data)
}
