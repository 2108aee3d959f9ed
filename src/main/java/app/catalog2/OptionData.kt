package app.catalog2

import app.api.ApiEndpointType
import app.data.DataLayer
import app.data.EntityWrapper
import app.sqlquery.DataType
import app.sqlquery.SqlBuilder
import cache.Database
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.runtime.options.OptionManager

/**
 * Reads the option items of the furnitures (option_items: the items, by reference, that a furniture
 * reference offers as options, with their link type and categories).
 */
class OptionData(instance: DataLayer) : EntityWrapper(instance) {

    private fun database(): Database = instance.source.cacheManager().getCache(ApiEndpointType.OPTION_ITEM).database

    /** The options the furniture reference offers, in table order (the item reference names each). */
    fun optionsOf(furnitureReference: String): List<OptionManager.Option> {
        val sql = SqlBuilder.create(150).apply {
            select("option_items", false, "_id", "item_reference", "link_type")
            from("option_items")
            where("option_items.furniture_reference = ?")
            orderBy("option_items", "_id")
        }.toString()
        val options = ArrayList<OptionManager.Option>()
        database().query(sql, arrayOf(furnitureReference), DataType.LONG, DataType.STRING, DataType.STRING).use {
            while (it.moveToNext()) {
                val reference = it.getString(1)
                options.add(OptionManager.Option(it.getLong(0), reference, reference, reference))
            }
        }
        return options
    }

    /**
     * Once a configuration is built, gives its furniture the options of its reference; the option
     * selected before is kept when it is still offered.
     */
    fun notifyConfigurationReady(configuration: Configuration) {
        val furniture = configuration.furniture() ?: return
        val reference = furniture.reference() ?: return
        furniture.optionManager().setOptions(optionsOf(reference))
    }

    /**
     * Gives each of [items] (the chooser's parts and furnitures) the options of its reference
     * again, the options selected before kept when still offered; items without options or
     * reference are left as they are.
     */
    fun updateSelections(items: Collection<*>) {
        for (item in items) {
            val reference = when (item) {
                is com.talrerel.osmose.core.model.objects.server.BasePart -> item.reference()
                is com.talrerel.osmose.core.model.objects.server.Furniture -> item.reference()
                else -> null
            } ?: continue
            (item as com.talrerel.osmose.core.model.interfaces.Optionable).optionManager().setOptions(optionsOf(reference))
        }
    }

    /**
     * Saves [configuration] with the options chosen on it (see ConfigurationData.save); returns its
     * id.
     */
    fun save(configuration: Configuration): Long = instance.getConfigurationData().save(configuration)
}
