/*
 * Adapter that fills the given shades through its ShadeData owner in its fixed mode, passing false
 * as the third argument.
 */
package app.catalog2

import com.talrerel.osmose.core.model.enums.FillMode
import com.talrerel.osmose.core.model.objects.server.Shade

class ShadeFillAction(val owner: ShadeData, val mode: FillMode) : (List<Shade>) -> Unit {
    override fun invoke(shades: List<Shade>) {
        owner.fill(shades, mode, false)
    }
}
