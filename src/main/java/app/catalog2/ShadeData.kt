package app.catalog2

import app.api.ApiEndpointType
import app.data.CursorWrapper
import app.data.DataLayer
import app.data.EntityWrapper
import app.data.TableType
import app.partcategory.PartCategoryCache
import app.sqlquery.DataType
import app.sqlquery.SortDirection
import app.sqlquery.SqlBuilder
import cache.Database
import com.talrerel.osmose.core.database.cache.parts.ShadeCache
import com.talrerel.osmose.core.model.enums.FillMode
import com.talrerel.osmose.core.model.enums.SortingOrder
import com.talrerel.osmose.core.model.interfaces.PriceConfigurable
import com.talrerel.osmose.core.model.interfaces.Taggable
import com.talrerel.osmose.core.model.interfaces.parts.PartInstance
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.runtime.search.shades.ShadeSearch
import com.talrerel.osmose.core.model.objects.server.BasePart
import com.talrerel.osmose.core.model.objects.server.Shade
import io.reactivex.rxjava3.core.FlowableEmitter
import java.math.BigDecimal
import java.util.IdentityHashMap

/**
 * Reads the shades of the catalogues from the shades cache table. A shade fits a zone when
 * dressing_shade_link links it to the zone (zone_id) of the object that holds the zone
 * (dressing_id): the compatibility of the part instance gives both (see ShadeCache). The
 * searches narrow them by tags (tag_links), text (name or reference) and shade categories
 * (shade_cat_links).
 */
class ShadeData(instance: DataLayer) : EntityWrapper(instance) {

    /** The shades table of the cache, which holds the link and tag tables beside it. */
    fun getShadeCache(): ShadeCache = instance.source.cacheManager().getCache(ApiEndpointType.SHADES) as ShadeCache

    private fun database(): Database = getShadeCache().database as Database

    /**
     * Selects the shades that fit the part instance and match the search: with countOnly one row
     * holding their number, else their rows (the columns of the shades table, in table order), in
     * the catalogue's shade order. id, internalReference and configChoice narrow them to one shade;
     * categoryId to the shades of that shade category.
     */
    private fun queryShades(
        configuration: Configuration,
        search: ShadeSearch.ShadeSearchOutput,
        partInstance: PartInstance,
        categoryId: Long?,
        countOnly: Boolean,
        id: Long? = null,
        internalReference: String? = null,
        configChoice: String? = null,
    ): CursorWrapper {
        val arguments = ArrayList<String>()
        val sql = SqlBuilder.create(600).apply {
            if (countOnly) selectValue("COUNT(DISTINCT shades._id)") else select("shades", true, *COLUMNS.map { it.first }.toTypedArray())
            from("shades")
            ShadeCache.addShadeConditions(this, partInstance, null)
            id?.let {
                where("shades._id = ?")
                arguments.add(it.toString())
            }
            internalReference?.let {
                where("shades.internal_reference = ?")
                arguments.add(it)
            }
            configChoice?.let {
                where("shades.config_choice = ?")
                arguments.add(it)
            }
            // Each group of tags must match one of its tags.
            for (group in search.tagGroups()) {
                if (group.isEmpty()) continue
                where("EXISTS (SELECT tag_links._id FROM tag_links WHERE tag_links.taggable_id = shades._id AND tag_links.taggable_type = ? AND tag_links.tag_id IN (${group.joinToString(",") { "?" }}))")
                arguments.add(Taggable.TaggableType.SHADE.dbValue)
                group.forEach { arguments.add(it.toString()) }
            }
            search.text()?.trim()?.takeIf { it.isNotEmpty() }?.let {
                where("(shades.name LIKE ? OR shades.reference LIKE ?)")
                arguments.add("%$it%")
                arguments.add("%$it%")
            }
            val categoryIds = search.categoryIds(false) + listOfNotNull(categoryId)
            if (categoryIds.isNotEmpty()) {
                where("EXISTS (SELECT shade_cat_links._id FROM shade_cat_links WHERE shade_cat_links.part_id = shades._id AND shade_cat_links.part_cat_id IN (${categoryIds.joinToString(",") { "?" }}))")
                categoryIds.forEach { arguments.add(it.toString()) }
            }
            if (!countOnly) {
                when (configuration.requireCatalog().sorting().shades) {
                    SortingOrder.NAME_ASC -> orderBy("shades", "name")
                    SortingOrder.NAME_DSC -> orderBy("shades", "name", SortDirection.DESC)
                    SortingOrder.PRICE_ASC -> orderBy("shades", "price")
                    SortingOrder.PRICE_DSC -> orderBy("shades", "price", SortDirection.DESC)
                    SortingOrder.FAMILY_ASC -> orderBy("shades", "family")
                    SortingOrder.FAMILY_DSC -> orderBy("shades", "family", SortDirection.DESC)
                    else -> orderBy("shades", "position")
                }
                // Ties keep a stable order.
                orderBy("shades", "_id")
            }
        }.toString()
        return if (countOnly) {
            database().query(sql, arguments.toTypedArray(), DataType.LONG)
        } else {
            database().query(sql, arguments.toTypedArray(), *COLUMN_TYPES)
        }
    }

    /**
     * Builds the shade of the row under the cursor (the columns of shades, in table order), put on
     * the part instance of the configuration. surface is that of the part the shade covers; when
     * null the shade keeps its own. data is refilled for each row.
     */
    fun readShade(cursor: CursorWrapper, configuration: Configuration, partInstance: PartInstance, surface: BigDecimal?, data: Shade.ShadeTempData): Shade {
        data.id = cursor.getLong(0)
        data.shadeTypeId = cursor.getLongOrNull(1)
        data.productTypeId = null
        data.name = cursor.getStringOrEmpty(2)
        data.externalName = cursor.getString(3)
        data.price = cursor.getDecimal(4)
        data.costPrice = cursor.getDecimal(5)
        data.catalog = cursor.getLongOrNull(6)?.let { instance.getCatalogData().getById(it) } ?: configuration.requireCatalog()
        data.reference = cursor.getString(7)
        data.internalReference = cursor.getString(8)
        data.configChoice = cursor.getString(9)
        data.description = cursor.getString(10)
        data.surface = surface ?: cursor.getDecimal(11)
        data.unit = cursor.getString(12)
        data.categories = cursor.getString(13)
        data.position = cursor.getInt(14)
        data.family = cursor.getString(15)
        data.subfamily = cursor.getString(16)
        data.classifier = cursor.getString(17)
        data.isBusinessItem = cursor.getBooleanOrTrue(18)
        data.referencePattern = cursor.getString(19)
        data.isVisibleInRecap = cursor.getBooleanOrTrue(20)
        val shade = Shade(data)
        shade.setRelationship(partInstance)
        shade.linkTo(configuration)
        return shade
    }

    private fun readAll(cursor: CursorWrapper, configuration: Configuration, partInstance: PartInstance, surface: BigDecimal?): List<Shade> {
        val data = Shade.ShadeTempData()
        val shades = ArrayList<Shade>()
        cursor.use {
            while (it.moveToNext()) shades.add(readShade(it, configuration, partInstance, surface, data))
        }
        return shades
    }

    /** The shades that fit the part instance and match the search, filled as the mode asks. */
    fun getShadesForZone(configuration: Configuration, search: ShadeSearch.ShadeSearchOutput, partInstance: PartInstance, fillMode: FillMode): List<Shade> {
        val shades = readAll(queryShades(configuration, search, partInstance, null, false), configuration, partInstance, null)
        fill(shades, fillMode, false)
        return shades
    }

    /** Same as getShadesForZone. */
    fun shadesFor(configuration: Configuration, search: ShadeSearch.ShadeSearchOutput, partInstance: PartInstance, fillMode: FillMode): List<Shade> =
        getShadesForZone(configuration, search, partInstance, fillMode)

    /** The number of shades that fit the part instance and match the search (in the category when given). */
    fun count(configuration: Configuration, search: ShadeSearch.ShadeSearchOutput, partInstance: PartInstance, categoryId: Long?): Long =
        queryShades(configuration, search, partInstance, categoryId, true).use {
            if (it.moveToNext()) it.getLong(0) else 0L
        }

    /** Emits the number of shades (see count), then completes. */
    fun applyShade(configuration: Configuration, search: ShadeSearch.ShadeSearchOutput, partInstance: PartInstance, emitter: FlowableEmitter<Any>) {
        try {
            val count = count(configuration, search, partInstance, null)
            if (emitter.isCancelled) return
            emitter.onNext(count)
            emitter.onComplete()
        } catch (e: Exception) {
            emitter.onError(e)
        }
    }

    /**
     * Emits the shades that fit the part instance and match the search, covering the given surface
     * (see readShade) and filled as the mode asks, then completes, unless cancelled.
     */
    fun apply(configuration: Configuration, search: ShadeSearch.ShadeSearchOutput, partInstance: PartInstance, surface: BigDecimal?, fillMode: FillMode, emitter: FlowableEmitter<Any>) {
        try {
            val shades = readAll(queryShades(configuration, search, partInstance, null, false), configuration, partInstance, surface)
            fill(shades, fillMode, false)
            for (shade in shades) {
                if (emitter.isCancelled) return
                emitter.onNext(shade)
            }
            if (!emitter.isCancelled) emitter.onComplete()
        } catch (e: Exception) {
            emitter.onError(e)
        }
    }

    /**
     * The shade that fits the part instance with that id, internal reference and configuration
     * choice (those given), the first in the catalogue's order, covering the given surface; null
     * when none fits. It is not filled.
     */
    fun createShade(configuration: Configuration, id: Long?, internalReference: String?, configChoice: String?, partInstance: PartInstance, surface: BigDecimal?): BasePart? {
        if (id == null && internalReference == null && configChoice == null) {
            throw IllegalArgumentException("Shade should be identified at least by id, reference or config choice !")
        }
        return readAll(
            queryShades(configuration, ShadeSearch.ShadeSearchOutput.empty(), partInstance, null, false, id, internalReference, configChoice),
            configuration, partInstance, surface,
        ).firstOrNull()
    }

    /**
     * Gives the shades what the mode asks for: nothing with NOTHING; their documents (photos and
     * textures) with CONSTRUCTION_ONLY; also their shade categories, tags and price configurations
     * with NO_OPTIONS; also their options with ALL. With skipEmpty only the shades still empty (no
     * photo and no model) are filled; without it the shades are filled again from the tables.
     */
    fun fill(shades: List<*>, mode: FillMode, skipEmpty: Boolean) {
        if (mode == FillMode.NOTHING || shades.isEmpty()) return
        val all = shades.filterIsInstance<Shade>()
        // One shade per shared server data (the copies share their lists).
        val shared = IdentityHashMap<Any, Shade>()
        all.forEach { shared.putIfAbsent(it.photos(), it) }
        val toFill = shared.values.filter { !skipEmpty || (it.photos().isEmpty() && it.models().isEmpty()) }
        if (toFill.isEmpty()) return
        val byId = LinkedHashMap<Long, MutableList<Shade>>()
        toFill.forEach {
            it.photos().clear()
            it.models().clear()
            byId.getOrPut(it.id()) { ArrayList() }.add(it)
        }
        instance.getDocumentData().findDocuments(SHADE_TYPE, emptySet(), byId.keys).forEach { document ->
            byId[document.fileableId()]?.forEach { it.addDocument(document) }
        }
        if (mode == FillMode.CONSTRUCTION_ONLY) return
        toFill.forEach {
            it.partCategories().clear()
            it.tags().clear()
        }
        (instance.getOrCreateData(TableType.SHADE_CATEGORIES) as PartCategoryCache).attachPartCategories(toFill.map { it as BasePart })
        instance.getTagData().attachTags(toFill)
        (instance.getOrCreateData(TableType.PRICE_CONFIGURATIONS) as PriceConfigurationLinkLoader)
            .linkPriceConfigurations(toFill.map { it as PriceConfigurable }, false)
        if (mode == FillMode.ALL) {
            val optionData = instance.getOptionData()
            val filled = java.util.Collections.newSetFromMap(IdentityHashMap<Any, Boolean>())
            toFill.forEach { filled.add(it.photos()) }
            all.filter { it.photos() in filled }.forEach { shade -> shade.reference()?.let { shade.optionManager().setOptions(optionData.optionsOf(it)) } }
        }
    }

    /** Same as fill. */
    fun fillData(shades: List<*>, mode: FillMode, skipEmpty: Boolean) = fill(shades, mode, skipEmpty)

    companion object {
        /** The fileable type of the shades' documents and the taggable type of their tags. */
        private const val SHADE_TYPE = "shade"

        /** The columns of the shades table, in table order, with the type each is read as. */
        private val COLUMNS: List<Pair<String, DataType>> = run {
            val l = DataType.LONG
            val s = DataType.STRING
            val d = DataType.BIG_DECIMAL
            val b = DataType.BOOLEAN
            listOf(
                "_id" to l, "s_type" to l, "name" to s, "e_name" to s, "price" to d, "cost_p" to d,
                "catalog_id" to l, "reference" to s, "internal_reference" to s, "config_choice" to s,
                "description" to s, "surface" to d, "unit" to s, "categories" to s,
                "position" to DataType.INT, "family" to s, "subfamily" to s, "classifier" to s,
                "is_business" to b, "ref_pattern" to s, "v_in_r" to b,
            )
        }

        private val COLUMN_TYPES: Array<DataType> = COLUMNS.map { it.second }.toTypedArray()
    }
}
