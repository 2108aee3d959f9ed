/*
 * Row mapper that turns each cursor row into a furniture via owner.readFurniture, reusing one temp
 * data object.
 */
package app.catalog2

import app.data.CursorWrapper
import com.talrerel.osmose.core.model.objects.server.Furniture

class FurnitureRowMapper2(val owner: FurnitureData, val data: Furniture.FurnitureTempData) : (CursorWrapper) -> Any? {
    override fun invoke(input: CursorWrapper) =
        owner.readFurniture(data, input, emptyMap())
}
