/*
 * Reads product sheet fields from the product sheet field database cache into ProductSheetField
 * objects. loadFields builds a query filtered by catalog and by id as requested. It feeds each row
 * to readField, reusing one temp data object. Every result is stored both in the caller's map and
 * in this class's cache, which clear empties.
 */
package app.catalog2

import app.api.ApiEndpointType
import repository.DatabaseProvider as AppContext
import app.data.DataLayer
import app.data.EntityWrapper
import app.sqlquery.DataType
import app.sqlquery.SqlBuilder
import app.cache.LruCache
import cache.Database
import cache.Cursor2
import com.talrerel.osmose.core.database.cache.ProductSheetFieldCache
import com.talrerel.osmose.core.model.enums.fields.FieldSearchType
import com.talrerel.osmose.core.model.enums.fields.FieldType
import com.talrerel.osmose.core.model.objects.server.ProductSheetField

class ProductSheetFieldData(instance: DataLayer) : EntityWrapper(instance) {
    val cache = LruCache<Long, ProductSheetField>(50)

    override fun clear() {
        cache.clear()
    }

    fun readField(cursor: Cursor2, data: ProductSheetField.ProductSheetFieldTempData): ProductSheetField {
        data.id = cursor.getLong(0)
        // Column 1 is selected by the query but is not read here.
        data.type = FieldType.fromValue(cursor.getStringOrEmpty(2))
        data.name = com.bumptech.glide.e.H(cursor.getStringOrEmpty(3))
        data.position = cursor.getInt(4)
        data.icon = cursor.getStringOrNull(5)
        data.units = cursor.getStringOrNull(6)
        // Reset on every row because the same temp data object is reused across rows.
        data.predefinedSearchField = null
        data.searchType = FieldSearchType.fromValue(cursor.getStringOrEmpty(7))
        data.searchName = cursor.getStringOrNull(8)
        return ProductSheetField(data)
    }

    fun loadFields(
        map: LinkedHashMap<Long, ProductSheetField>,
        catalogId: Long?,
        ids: Collection<Long>
    ) {
        val productSheetFieldCache = AppContext.manager().getCache(ApiEndpointType.PRODUCT_SHEET_FIELD) as ProductSheetFieldCache
        SqlBuilder.create(100).apply {
            select("product_sheet_field", false)
            from("product_sheet_field")

            // A null catalogId adds no catalog filter, and an empty ids collection adds no id
            // filter. With neither filter, every field is loaded.
            catalogId?.let {
                whereEquals(it, "product_sheet_field", "catalog_id")
            }

            if (ids.isNotEmpty()) {
                whereIn("product_sheet_field", "_id", ids)
            }
        }.let {
            (productSheetFieldCache.database as Database).query(
                it.toString(),
                DataType.LONG, DataType.LONG, DataType.STRING, DataType.STRING, DataType.INT,
                DataType.STRING, DataType.STRING, DataType.STRING, DataType.STRING
            ).use { cursor ->
                val temp = ProductSheetField.ProductSheetFieldTempData()
                while (cursor.moveToNext()) {
                    val productSheetField = readField(cursor, temp)
                    cache.put(productSheetField.id(), productSheetField)
                    // A duplicate id overwrites the earlier entry while keeping that entry's
                    // original position in the linked map.
                    map[productSheetField.id()] = productSheetField
                }
            }
        }
    }
}
