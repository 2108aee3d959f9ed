package app.catalog2

import app.data.CursorWrapper
import com.talrerel.osmose.core.model.objects.server.Category
import com.talrerel.osmose.core.model.objects.server.Furniture

/**
 * Maps one row of a FurnitureSubscription to a furniture, under the category (of categories, by
 * id) that the row was found in. The temp data is shared from row to row.
 */
class CatalogItem2(
    val owner: FurnitureData,
    val data: Furniture.FurnitureTempData,
    val categories: Map<Long, Category>,
) : (CursorWrapper) -> Any? {
    override fun invoke(input: CursorWrapper): Any? = owner.readFurniture(data, input, categories)
}
