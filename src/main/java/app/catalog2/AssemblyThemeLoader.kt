/*
 * Reads assembly themes from the local theme tables and turns them into AssemblyTheme objects with
 * their accessory links attached. loadTheme picks the first theme row for the furniture's assembly
 * id and hands the cursor to readTheme. readTheme builds the theme, registers it with
 * DataLayer.assemblyThemeData, queries its links and may compute a display price from the theme's
 * accessories. Two LRU caches of 50 entries each are held, and close empties both.
 */
package app.catalog2

import app.api.ApiEndpointType
import app.cache.tables.AssemblyThemesTable as AssemblyThemeCache
import app.cache.tables.AssemblyThemeLinksTable as AssemblyThemeLinkCache
import priroza.CreatorHolder
import app.data.DataLayer
import app.data.EntityWrapper
import app.data.TableType
import app.cache.LruCache as MemoryCache
import app.sources.TableSource as AssemblyThemeProvider
import app.catalog2.CategoryRepository as AssemblyThemeLinkData
import cache.Cursor2
import app.sqlquery.DataType
import app.sqlquery.SqlQueryBuilder
import app.sqlquery.SqlBuilder
import com.talrerel.osmose.core.model.configuration.ModelConfiguration
import com.talrerel.osmose.core.model.enums.SortingOrder
import com.talrerel.osmose.core.model.enums.furniture.AccessoryConfig
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.server.AssemblyTheme
import com.talrerel.osmose.core.model.objects.server.AssemblyThemeLink
import com.talrerel.osmose.core.model.objects.server.BasePart
import com.talrerel.osmose.core.model.utils.parts.PartsUtils
import java.math.BigDecimal

class AssemblyThemeLoader(instance: DataLayer) : EntityWrapper(instance) {
	val cache = MemoryCache<Long, AccessoryConfig>(50)

	/** The themes read lately, by id. */
	val themes = MemoryCache<Long, AssemblyTheme>(50)

	/** Keeps [theme] among the themes read, under its id. */
	fun insert(theme: AssemblyTheme) {
		themes.put(theme.id(), theme)
	}

	/**
	 * Resolves the theme table from the cache manager again on every read. The cast throws
	 * ClassCastException if the ASSEMBLY_THEMES cache is some other table type.
	 */
	private val assemblyThemeProvider: AssemblyThemeProvider
		get() = instance.source.cacheManager()
			.getCache(ApiEndpointType.ASSEMBLY_THEMES) as AssemblyThemeCache

	/**
	 * Returns null when the furniture has no assembly id, when its accessory config is not
	 * configurable, or when the query yields no row. Otherwise only the first row is read, with
	 * the catalog's assembly-theme sorting passed to the query.
	 */
	fun loadTheme(configuration: Configuration): AssemblyTheme? {
		var assemblyTheme: AssemblyTheme? = null
		val id = configuration.furniture().assemblyId()
		if (id != null) {
			val assemblyId = id.toLong()
			if (configuration.furniture().accessoryConfig().isConfigurable) {
				val themeCache = instance.source.cacheManager()
					.getCache(ApiEndpointType.ASSEMBLY_THEMES) as AssemblyThemeCache
				val assemblyThemesSort: SortingOrder =
					configuration.requireCatalog().sorting().assemblyThemes
				themeCache.queryThemes(
					null,
					assemblyId,
					true,
					assemblyThemesSort
				).use { cursor ->
					assemblyTheme = if (cursor.moveToNext()) {
						readTheme(
							cursor,
							configuration,
							AssemblyTheme.AssemblyThemeTempData()
						)
					} else {
						null
					}
				}
			}
		}
		return assemblyTheme
	}

	/**
	 * Expects the cursor on a row whose first six columns are id, name, price, default flag,
	 * container id and position, in that order. tempData is filled in place, so an instance reused
	 * across calls is overwritten each time.
	 */
	fun readTheme(
		cursor: Cursor2,
		configuration: Configuration,
		tempData: AssemblyTheme.AssemblyThemeTempData
	): AssemblyTheme {
		tempData.id = cursor.getLong(0)
		tempData.name = cursor.getString(1)
		tempData.price = cursor.getDecimal(2)
		tempData.isDefault = cursor.getBoolean(3)
		tempData.containerId = cursor.getLong(4)
		tempData.position = cursor.getInt(5)
		val assemblyTheme = AssemblyTheme(tempData)
		DataLayer.assemblyThemeData.insert(assemblyTheme)
		val linkData = instance.getOrCreateData(TableType.ASSEMBLY_THEME_LINKS) as AssemblyThemeLinkData
		val themeId = assemblyTheme.id()
		val links = ArrayList<AssemblyThemeLink>()
		val linkCache = linkData.instance.source.cacheManager()
			.getCache(ApiEndpointType.ASSEMBLY_THEME_LINKS) as AssemblyThemeLinkCache
		// Selects the link rows for this theme and three accessory columns joined on accessory_id.
		// Together they give the seven typed columns that are read below by position.
		val query = SqlBuilder.create(300)
		query.select("assembly_theme_links", true)
		query.select("accessories", false, "incremental_anchor_id", "reference", "family")
		query.from("assembly_theme_links")
		query.join(SqlQueryBuilder("accessories", "_id", "assembly_theme_links", "accessory_id"))
		query.whereLong(themeId, "assembly_theme_links", "theme_id")
		val connection = linkCache.connection()
		connection.query(
			query.toString(),
			DataType.LONG,
			DataType.LONG,
			DataType.LONG,
			DataType.LONG,
			DataType.BOOLEAN,
			DataType.STRING,
			DataType.STRING
		).use { linkCursor ->
			while (linkCursor.moveToNext()) {
				// Only the last column is read with a null-tolerant getter, so it is the one value
				// a link may lack. The other six must be present in every joined row.
				links.add(
					AssemblyThemeLink(
						linkCursor.getLong(0),
						linkCursor.getLong(1),
						linkCursor.getLong(2),
						linkCursor.getLong(3),
						linkCursor.getBoolean(4),
						linkCursor.getString(5),
						linkCursor.getStringOrNull(6)
					)
				)
			}
		}
		assemblyTheme.addLinks(links)
		// A display price is computed only when the global flag is on and the theme has no raw
		// price of its own. The reset and loadFrom act on the value returned by copy(), not on the
		// configuration passed in.
		if (ModelConfiguration.isThemeDisplayPriceComputed && assemblyTheme.rawPrice(true) == null) {
			val pricesConfiguration = configuration.copy()
			pricesConfiguration.assemblyThemeInstance().reset(true)
			pricesConfiguration.assemblyThemeInstance().loadFrom(assemblyTheme)
			val accessories: MutableList<BasePart> =
				PartsUtils.allAccessoriesFromTheme(pricesConfiguration, CreatorHolder.plainCreator)
			// Sums the price of every accessory the theme yields. For example, accessories priced
			// 12.50 and 7.50 give 20.00, which is set, while a total of zero leaves the display
			// price unset.
			var displayPrice = BigDecimal.ZERO
			for (part in accessories) {
				displayPrice = displayPrice.add(pricesConfiguration.prices().parts().price(part))
			}
			if (displayPrice.compareTo(BigDecimal.ZERO) != 0) {
				assemblyTheme.setDisplayPrice(displayPrice)
			}
		}
		return assemblyTheme
	}

	/**
	 * Empties both the accessory-config cache and the themes cache.
	 */
	override fun close() {
		cache.evictAll()
		themes.evictAll()
	}
}
