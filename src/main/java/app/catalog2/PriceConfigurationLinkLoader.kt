/*
 * Loads the price configurations linked to a batch of price-configurable entities and attaches
 * them to each entity. One query reads all link rows for the batch's ids, and they are grouped per
 * entity id in idsMap. Each linked configuration is taken from a 100-entry LRU cache keyed by
 * configuration id, with a loader that reads the price_configuration row. close empties that
 * cache.
 */
package app.catalog2

import app.api.ApiEndpointType
import app.cache.tables.PriceConfigurationLinksTable as PriceConfigurationLinkCache
import app.data.CursorWrapper
import app.data.DataLayer
import app.data.EntityWrapper
import app.data.TableType
import app.cache.LruCache as MemoryCache
import app.sqlquery.DataType
import app.sqlquery.SortDirection
import app.sqlquery.SqlBuilder
import com.talrerel.osmose.core.model.enums.prices.Application
import com.talrerel.osmose.core.model.enums.prices.Variable
import com.talrerel.osmose.core.model.interfaces.PriceConfigurable
import com.talrerel.osmose.core.model.objects.server.PriceConfiguration
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException

class PriceConfigurationLinkLoader(instance: DataLayer) : EntityWrapper(instance) {
	val cache = MemoryCache<Long, PriceConfiguration>(100)

	fun linkPriceConfigurations(entities: Collection<PriceConfigurable>, withNotification: Boolean) {
		val data =
			instance.getOrCreateData(TableType.PRICE_CONFIGURATION_LINKS) as PriceConfigurationLinkData
		val infos = entities.map { entity: PriceConfigurable ->
			entity.priceConfigurableInfo()
		}
		// Every entity id starts with an empty list, so entities with no link rows end up with
		// cleared configurations. This also means the !! lookups below find an entry for each id.
		val idsMap: MutableMap<Long, MutableList<Long>> = LinkedHashMap()
		for (info in infos) {
			idsMap[info.id()] = ArrayList()
		}
		val linkCache = data.instance.source.cacheManager()
			.getCache(ApiEndpointType.PRICE_CONFIGURATION_LINK) as PriceConfigurationLinkCache
		val ids: MutableList<Long> = ArrayList()
		// The type filter is taken from the first entity only, so the batch is expected to share
		// one configurable type. With an empty batch, type stays null and ids is empty.
		var type: String? = null
		for (info in infos) {
			if (type == null) {
				type = info.type().serverValue()
			}
			ids.add(info.id())
		}
		val connection = linkCache.connection()
		val query = SqlBuilder.create(40)
		query.select(
			"price_configuration_links",
			false,
			"price_configurable_id",
			"price_configuration_id"
		)
		query.from("price_configuration_links")
		query.whereString(
			"price_configuration_links",
			"price_configurable_type",
			type
		)
		query.whereIn("price_configuration_links", "price_configurable_id", ids)
		// Ascending _id order keeps each entity's configurations in the order their link rows were
		// stored.
		query.orderBy("price_configuration_links", "_id", SortDirection.ASC)
		connection.query(query.toString(), DataType.LONG, DataType.LONG).use { cursor ->
			while (cursor.moveToNext()) {
				val linkId = cursor.getLong(0)
				val configurationId = cursor.getLong(1)
				// Column 0 is the configurable's id, which is the key of idsMap.
				idsMap[linkId]!!.add(configurationId)
			}
		}
		for (entity in entities) {
			// Existing configurations are cleared first, so calling this again replaces them
			// rather than appending.
			entity.priceConfigurations().clear()
			for (configurationId in idsMap[entity.priceConfigurableInfo().id()]!!) {
				// A failed load surfaces as ExecutionException and is rethrown as
				// IllegalArgumentException naming the configuration id.
				val configuration = try {
					cache.get(configurationId, Callable {
						val priceConfigurationCache = instance.source.cacheManager()
							.getCache(ApiEndpointType.PRICE_CONFIGURATION)
						val configurationQuery = SqlBuilder.create(100)
						configurationQuery.select(
							"price_configuration",
							false,
							"_id",
							"variable",
							"application"
						)
						configurationQuery.from("price_configuration")
						configurationQuery.whereLong(configurationId, "price_configuration", "_id")
						priceConfigurationCache.connection().query(
							configurationQuery.toString(),
							DataType.LONG,
							DataType.STRING,
							DataType.STRING
						).use { cursor ->
							cursor.moveToNext()
							readPriceConfiguration(cursor)
						}
					})
				} catch (e: ExecutionException) {
					throw IllegalArgumentException(
						"Cannot retrieve price configuration for id $configurationId",
						e
					)
				}
				entity.priceConfigurations().add(configuration)
				// With notification on, the configurables list is notified once per configuration
				// added, so an entity with three links sends three notifications.
				if (withNotification) {
					entity.configuration().prices().configurables()
						.notifyItemAdded(entity)
				}
			}
		}
	}

	override fun close() {
		cache.evictAll()
	}

	/**
	 * Reads _id, variable and application by position and turns the two strings into enum values
	 * through fromValue.
	 */
	private fun readPriceConfiguration(cursor: CursorWrapper): PriceConfiguration {
		return PriceConfiguration(
			cursor.getLong(0),
			Variable.fromValue(cursor.getString(1)),
			Application.fromValue(
				cursor.getString(2)
			)
		)
	}
}
