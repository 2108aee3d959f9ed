/*
 * Gathers the records for a catalog search by running three queries one after another on local
 * cache connections, and fills them all into one FurnitureSearchDataResult. Furnitures with no
 * structure go to furnitures, and furnitures joined to a non-room structure go to rooms. Themes
 * that pass the theme_links subquery go to categories. The default catalog supplies the id used to
 * fill gaps and the only catalog id given to themes.
 */
package app.catalog2

import app.api.ApiEndpointType
import app.cache.tables.DressingThemeTable as ThemeCache
import app.data.DataLayer
import app.sqlquery.DataType
import app.sqlquery.SqlQueryBuilder
import app.sqlquery.SqlBuilder
import kotlinx.coroutines.CoroutineScope
import app.catalog2.AssetRecord as CategoryRecord
import app.catalog2.DressingRecord as ThemeRecord

internal class CatalogSearchDataLoader(
	private val context: CatalogSearchData
) : suspend (CoroutineScope) -> FurnitureSearchDataResult {
	override suspend fun invoke(scope: CoroutineScope): FurnitureSearchDataResult {
		val result = FurnitureSearchDataResult()
		// The !! turns a missing default catalog into a NullPointerException, so a default catalog
		// must exist before this runs.
		val catalog = DataLayer.getCatalogData().getDefault(false)!!
		val catalogId = catalog.getId()
		val furnitureConnection = context.source.cacheManager().defaultCache().connection()
		val furnitureQuery = SqlBuilder.create(200)
		furnitureQuery.select("furnitures", true, "_id", "name", "internal_reference")
		furnitureQuery.select("catalogs", true, "_id")
		furnitureQuery.from("furnitures")
		// Outer joins keep furnitures that have no category link, and their catalog column comes
		// back as 0 and is replaced below. A furniture linked to several categories yields one row
		// per link, so it is added once per row.
		furnitureQuery.join(
			SqlQueryBuilder("category_links", "furniture_id", "furnitures", "_id"),
			" LEFT OUTER JOIN "
		)
		furnitureQuery.join(
			SqlQueryBuilder("categories", "_id", "category_links", "category_id"),
			" LEFT OUTER JOIN "
		)
		furnitureQuery.join(
			SqlQueryBuilder("catalogs", "_id", "categories", "catalog_id"),
			" LEFT OUTER JOIN "
		)
		// Passes null as the value for structure_id. The second query instead requires a joined
		// structure row.
		furnitureQuery.whereLong(null, "furnitures", "structure_id")
		furnitureConnection.query(
			furnitureQuery.toString(),
			DataType.LONG, DataType.STRING, DataType.STRING, DataType.LONG
		).use { cursor ->
			while (cursor.moveToNext()) {
				result.furnitures.add(
					CategoryRecord(
						cursor.getLong(0),
						// Furnitures outside any category belong to the current catalog
						cursor.getLong(3).let { readCatalogId ->
							if (readCatalogId == 0L) catalogId
							else readCatalogId
						},
						cursor.getString(1),
						cursor.getString(2)
					)
				)
			}
		}
		val beddingConnection = context.source.cacheManager().defaultCache().connection()
		val beddingQuery = SqlBuilder.create(200)
		beddingQuery.select("furnitures", true, "_id", "name", "internal_reference")
		beddingQuery.select("catalogs", true, "_id")
		beddingQuery.from("furnitures")
		beddingQuery.join(
			SqlQueryBuilder("category_links", "furniture_id", "furnitures", "_id"),
			" LEFT OUTER JOIN "
		)
		beddingQuery.join(
			SqlQueryBuilder("categories", "_id", "category_links", "category_id"),
			" LEFT OUTER JOIN "
		)
		beddingQuery.join(
			SqlQueryBuilder("catalogs", "_id", "categories", "catalog_id"),
			" LEFT OUTER JOIN "
		)
		// Unlike the category joins, this join is given no outer join type, and it carries the
		// condition that is_room equals 0. Matching rows are still collected into result.rooms.
		val structureJoin = SqlQueryBuilder("structures", "_id", "furnitures", "structure_id")
		structureJoin.whereEquals(0L, "structures", "is_room")
		beddingQuery.join(structureJoin)
		// Two theme subqueries are attached. One matches the default theme of the furniture's
		// dressing when theme_id is null, and the other matches the theme that theme_id names.
		val defaultThemeQuery = SqlBuilder.create(200)
		defaultThemeQuery.select("themes", true, "_id")
		defaultThemeQuery.from("themes")
		defaultThemeQuery.whereLong(null, "furnitures", "theme_id")
		defaultThemeQuery.whereColumn("themes", "dressing_id", "furnitures", "dressing_id")
		defaultThemeQuery.whereBoolean("themes", "is_default", true)
		beddingQuery.addSubquery(defaultThemeQuery)
		val ownThemeQuery = SqlBuilder.create(200)
		ownThemeQuery.select("themes", true, "_id")
		ownThemeQuery.from("themes")
		ownThemeQuery.whereColumn("themes", "_id", "furnitures", "theme_id")
		beddingQuery.addSubquery(ownThemeQuery)
		beddingConnection.query(
			beddingQuery.toString(),
			DataType.LONG, DataType.STRING, DataType.STRING, DataType.LONG
		).use { cursor ->
			while (cursor.moveToNext()) {
				result.rooms.add(
					CategoryRecord(
						cursor.getLong(0),
						cursor.getLong(3).let { readCatalogId ->
							if (readCatalogId == 0L) catalogId
							else readCatalogId
						},
						cursor.getString(1),
						cursor.getString(2)
					)
				)
			}
		}
		val themeCache = context.source.cacheManager()
			.getCache(ApiEndpointType.THEMES) as ThemeCache
		val themeConnection = themeCache.connection()
		val themeQuery = SqlBuilder.create(350)
		themeQuery.select("themes", true, "_id", "name", "dressing_id")
		themeQuery.from("themes")
		// Correlated subquery on theme_links, matched to each theme through theme_id.
		val themeLinkQuery = SqlBuilder.create(100)
		themeLinkQuery.select("theme_links", false, "_id")
		themeLinkQuery.from("theme_links")
		themeLinkQuery.whereColumn("theme_links", "theme_id", "themes", "_id")
		themeQuery.addSubquery(themeLinkQuery)
		themeConnection.query(
			themeQuery.toString(),
			DataType.LONG, DataType.STRING, DataType.LONG
		).use { cursor ->
			while (cursor.moveToNext()) {
				// Columns are read as id, dressing id, then name. Every theme record gets the
				// default catalog's id, whatever its links.
				result.categories.add(
					ThemeRecord(
						cursor.getLong(0),
						cursor.getLong(2),
						catalogId,
						cursor.getString(
							1
						)
					)
				)
			}
		}
		return result
	}
}
