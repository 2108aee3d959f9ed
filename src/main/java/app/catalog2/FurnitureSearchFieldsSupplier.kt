/*
 * Works out which furniture search fields a catalog offers and returns them as a sorted
 * FurnitureFields. Name and reference come straight from the catalog's search configuration.
 * Collection, provider and the three dimension ranges also depend on one aggregate query over the
 * furnitures table, and enabled generic fields follow. The list is then completed with the
 * simple-search field, or reduced to that field alone.
 */
package app.catalog2

import app.sqlquery.DataType
import app.sqlquery.SqlOperator
import app.sqlquery.SqlBuilder
import com.talrerel.osmose.core.model.objects.runtime.search.generic.furnitures.FurnitureField
import com.talrerel.osmose.core.model.objects.runtime.search.generic.furnitures.FurnitureFields
import com.talrerel.osmose.core.model.objects.server.Catalog
import com.talrerel.osmose.core.model.objects.server.ProductSheetField

class FurnitureSearchFieldsSupplier(
	val catalog: Catalog,
	val context: CatalogSearchData
) : () -> Any {

	override fun invoke(): Any {
		val fields: MutableList<FurnitureField> = ArrayList()
		val info = catalog.searchConfiguration()
		if (info.nameItem.searchType().isEnabled) {
			fields.add(FurnitureField.from(info.nameItem))
		}
		if (info.referenceItem.searchType().isEnabled) {
			fields.add(FurnitureField.from(info.referenceItem))
		}
		val connection = context.source.cacheManager().defaultCache().connection()
		// Each subquery yields one aggregate, so the whole query returns a single row
		val query = SqlBuilder.create(150)
		val collectionQuery = SqlBuilder.create(60)
		collectionQuery.whereColumnNotNull("furnitures", "collection_id", false)
		collectionQuery.from("furnitures")
		collectionQuery.groupBy("furnitures", "collection_id")
		// The collection and provider subqueries are read back as longs, and each field is offered
		// only when its value is above zero.
		query.whereSubquery(collectionQuery, "INTEGER")
		val providerQuery = SqlBuilder.create(60)
		providerQuery.whereColumnNotNull("furnitures", "provider_name", false)
		providerQuery.from("furnitures")
		providerQuery.groupBy("furnitures", "provider_name")
		query.whereSubquery(providerQuery, "INTEGER")
		// Each dimension bound only considers values compared against zero with MORE, so
		// furnitures with no size do not pull the minimum down to zero.
		val operator = SqlOperator.MORE
		val zero: Long = 0L
		val minXQuery = SqlBuilder.create(60)
		minXQuery.selectMin("x")
		minXQuery.from("furnitures")
		minXQuery.whereOperator("furnitures", "x", operator, zero)
		query.whereSubquery(minXQuery, "REAL")
		val maxXQuery = SqlBuilder.create(60)
		maxXQuery.selectMax("x")
		maxXQuery.from("furnitures")
		maxXQuery.whereOperator("furnitures", "x", operator, zero)
		query.whereSubquery(maxXQuery, "REAL")
		val minYQuery = SqlBuilder.create(60)
		minYQuery.selectMin("y")
		minYQuery.from("furnitures")
		minYQuery.whereOperator("furnitures", "y", operator, zero)
		query.whereSubquery(minYQuery, "REAL")
		val maxYQuery = SqlBuilder.create(60)
		maxYQuery.selectMax("y")
		maxYQuery.from("furnitures")
		maxYQuery.whereOperator("furnitures", "y", operator, zero)
		query.whereSubquery(maxYQuery, "REAL")
		val minZQuery = SqlBuilder.create(60)
		minZQuery.selectMin("z")
		minZQuery.from("furnitures")
		minZQuery.whereOperator("furnitures", "z", operator, zero)
		query.whereSubquery(minZQuery, "REAL")
		val maxZQuery = SqlBuilder.create(60)
		maxZQuery.selectMax("z")
		maxZQuery.from("furnitures")
		maxZQuery.whereOperator("furnitures", "z", operator, zero)
		query.whereSubquery(maxZQuery, "REAL")
		connection.query(
			query.toString(),
			DataType.LONG,
			DataType.LONG,
			DataType.BIG_DECIMAL,
			DataType.BIG_DECIMAL,
			DataType.BIG_DECIMAL,
			DataType.BIG_DECIMAL,
			DataType.BIG_DECIMAL,
			DataType.BIG_DECIMAL
		).use {
			// If the query returns no row, none of the collection, provider or dimension fields is
			// added.
			if (it.moveToNext()) {
				if (info.collectionItem.searchType().isEnabled && it.getLong(0) > 0L) {
					fields.add(FurnitureField.from(info.collectionItem))
				}
				if (info.providerItem.searchType().isEnabled && it.getLong(1) > 0L) {
					fields.add(FurnitureField.from(info.providerItem))
				}
				val xMin = it.getDecimal(2)
				val xMax = it.getDecimal(3)
				val yMin = it.getDecimal(4)
				val yMax = it.getDecimal(5)
				val zMin = it.getDecimal(6)
				val zMax = it.getDecimal(7)
				// SQL MIN and MAX are NULL when no row passes the filter, so a dimension field
				// needs both bounds present. For example, x values 40, 60 and 0 give the range 40
				// to 60.
				if (info.xItem.searchType().isEnabled && xMin != null && xMax != null) {
					fields.add(FurnitureField.from(info.xItem, xMin, xMax))
				}
				if (info.yItem.searchType().isEnabled && yMin != null && yMax != null) {
					fields.add(FurnitureField.from(info.yItem, yMin, yMax))
				}
				if (info.zItem.searchType().isEnabled && zMin != null && zMax != null) {
					fields.add(FurnitureField.from(info.zItem, zMin, zMax))
				}
			}
		}
		info.genericItems.forEach { genericItem: ProductSheetField ->
			if (genericItem.searchType().isEnabled
			) {
				fields.add(
					FurnitureField.from(genericItem)
				)
			}
		}
		// A single field is replaced by simple search alone, two or more fields get simple search
		// appended, and an empty list stays empty. For example, name and reference enabled give
		// three fields, while name alone gives just simple search.
		if (!fields.isEmpty()) {
			if (fields.size == 1) {
				fields.clear()
			}
			fields.add(FurnitureField.from(info.simpleSearch))
		}
		// The final order follows FurnitureField's natural ordering, not the order in which fields
		// were added.
		fields.sort()
		return FurnitureFields(fields)
	}
}
