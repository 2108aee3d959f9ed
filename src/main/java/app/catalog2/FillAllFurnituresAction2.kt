/*
 * Adapter that passes each given furniture list to its FurnitureData owner's fill with
 * FillMode.ALL.
 */
package app.catalog2

import com.talrerel.osmose.core.model.enums.FillMode
import com.talrerel.osmose.core.model.objects.server.Furniture

class FillAllFurnituresAction2(val owner: FurnitureData) : (List<Furniture>) -> Unit {
    override fun invoke(furnitures: List<Furniture>) {
        owner.fill(furnitures, FillMode.ALL)
    }
}
