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
import com.talrerel.osmose.core.database.cache.parts.AccessoryCache
import com.talrerel.osmose.core.model.enums.FillMode
import com.talrerel.osmose.core.model.enums.SortingOrder
import com.talrerel.osmose.core.model.enums.shades.ShadeOpacityStyle
import com.talrerel.osmose.core.model.enums.shades.ShadeRotationStyle
import com.talrerel.osmose.core.model.interfaces.PriceConfigurable
import com.talrerel.osmose.core.model.interfaces.parts.PartInstance
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.server.Accessory
import com.talrerel.osmose.core.model.objects.server.BasePart
import com.talrerel.osmose.core.model.objects.server.Catalog
import java.util.IdentityHashMap

/**
 * Reads the accessories of the catalogues from the accessories cache table. An accessory fits an
 * assembly location when assembly_link links it to the location (location_id) of the object that
 * holds the location (assembly_id): the compatibility of the part instance gives both (see
 * AccessoryCache).
 */
class AccessoryData(instance: DataLayer) : EntityWrapper(instance) {

    /** The data layer the accessories are read through. */
    val dataLayer: DataLayer
        get() = instance

    /** The accessories table of the cache, which holds the link tables beside it. */
    fun getAccessoryCache(): AccessoryCache = instance.source.cacheManager().getCache(ApiEndpointType.ACCESSORIES) as AccessoryCache

    private fun database(): Database = getAccessoryCache().database as Database

    /**
     * Selects the accessories that fit the part instance, in the catalogue's accessory order (the
     * columns of the accessories table, in table order). id, internalReference and configChoice
     * narrow them to one accessory.
     */
    private fun queryAccessories(
        configuration: Configuration,
        partInstance: PartInstance,
        id: Long? = null,
        internalReference: String? = null,
        configChoice: String? = null,
    ): CursorWrapper {
        val arguments = ArrayList<String>()
        val sql = SqlBuilder.create(600).apply {
            select("accessories", true, *COLUMNS.map { it.first }.toTypedArray())
            from("accessories")
            AccessoryCache.addAccessoryConditions(this, partInstance, null)
            id?.let {
                where("accessories._id = ?")
                arguments.add(it.toString())
            }
            internalReference?.let {
                where("accessories.internal_reference = ?")
                arguments.add(it)
            }
            configChoice?.let {
                where("accessories.config_choice = ?")
                arguments.add(it)
            }
            when (configuration.requireCatalog().sorting().accessories) {
                SortingOrder.NAME_ASC -> orderBy("accessories", "name")
                SortingOrder.NAME_DSC -> orderBy("accessories", "name", SortDirection.DESC)
                SortingOrder.PRICE_ASC -> orderBy("accessories", "price")
                SortingOrder.PRICE_DSC -> orderBy("accessories", "price", SortDirection.DESC)
                SortingOrder.FAMILY_ASC -> orderBy("accessories", "family")
                SortingOrder.FAMILY_DSC -> orderBy("accessories", "family", SortDirection.DESC)
                else -> orderBy("accessories", "position")
            }
            // Ties keep a stable order.
            orderBy("accessories", "_id")
        }.toString()
        return database().query(sql, arguments.toTypedArray(), *COLUMN_TYPES)
    }

    /**
     * Builds the accessory of the row under the cursor (the columns of accessories, in table
     * order), put on the part instance of the configuration. data is refilled for each row.
     */
    fun readAccessory(cursor: CursorWrapper, configuration: Configuration, partInstance: PartInstance, data: Accessory.AccessoryTempData): Accessory {
        data.id = cursor.getLong(0)
        data.productTypeId = cursor.getLongOrNull(1)
        data.name = cursor.getStringOrEmpty(2)
        data.externalName = cursor.getString(3)
        data.description = cursor.getString(4)
        data.commercialDescription = cursor.getString(5)
        data.technicalDescription = cursor.getString(6)
        data.productAdvantages = cursor.getString(7)
        data.categories = cursor.getString(8)
        data.price = cursor.getDecimal(9)
        data.ecotax = cursor.getDecimal(10)
        data.vat = cursor.getDecimal(11)
        data.ecomobilierCode = cursor.getString(12)
        data.ecomobilier = cursor.getDecimal(13)
        data.costPrice = cursor.getDecimal(14)
        data.startingPrice = cursor.getDecimal(15)
        data.startingEcomobilier = cursor.getDecimal(16)
        data.startingEcotax = cursor.getDecimal(17)
        data.startingPromoPrice = cursor.getDecimal(18)
        data.catalog = cursor.getLongOrNull(19)?.let { instance.getCatalogData().getById(it) } ?: configuration.requireCatalog()
        data.reference = cursor.getString(20)
        data.internalReference = cursor.getString(21)
        data.configChoice = cursor.getString(22)
        data.surface = cursor.getDecimal(23)
        data.shadeOpacityStyle = ShadeOpacityStyle.safeFromValue(cursor.getString(24))
        data.shadeRotationStyle = ShadeRotationStyle.safeFromValue(cursor.getString(25))
        data.incrementalAnchorId = cursor.getBoolean(26)
        data.x = cursor.getDecimal(27)
        data.y = cursor.getDecimal(28)
        data.z = cursor.getDecimal(29)
        data.volumeCheckerX = cursor.getDecimal(30)
        data.volumeCheckerY = cursor.getDecimal(31)
        data.volumeCheckerZ = cursor.getDecimal(32)
        data.volumeCheckerOffsetX = cursor.getDecimal(33)
        data.volumeCheckerOffsetY = cursor.getDecimal(34)
        data.volumeCheckerOffsetZ = cursor.getDecimal(35)
        data.position = cursor.getInt(36)
        data.family = cursor.getString(37)
        data.subfamily = cursor.getString(38)
        data.classifier = cursor.getString(39)
        data.isModular = cursor.getBoolean(40)
        data.isEmpty = cursor.getBoolean(41)
        data.isBusinessItem = cursor.getBooleanOrTrue(42)
        data.mirroredName = cursor.getString(43)
        data.mirroredClientReference = cursor.getString(44)
        data.isVisibleInRecap = cursor.getBooleanOrTrue(45)
        data.referencePattern = cursor.getString(46)
        data.includedInDimensions = cursor.getBooleanOrTrue(47)
        data.weight = cursor.getDecimal(48)
        val accessory = Accessory(data)
        accessory.setRelationship(partInstance)
        accessory.linkTo(configuration)
        return accessory
    }

    private fun readAll(cursor: CursorWrapper, configuration: Configuration, partInstance: PartInstance): MutableList<Accessory> {
        val data = Accessory.AccessoryTempData()
        val accessories = ArrayList<Accessory>()
        cursor.use {
            while (it.moveToNext()) accessories.add(readAccessory(it, configuration, partInstance, data))
        }
        return accessories
    }

    /**
     * The accessories that fit the assembly location of the compatibility, put on the location,
     * filled as the mode asks (see fillData).
     */
    fun getAccessoriesForLocation(configuration: Configuration, location: PartInstance.PartLocation, compatibility: PartInstance.PartCompatibility, fillMode: FillMode): MutableList<Accessory> {
        val partInstance = PartInstance.from(null, location, compatibility)
        val accessories = readAll(queryAccessories(configuration, partInstance), configuration, partInstance)
        fillData(accessories, configuration.requireCatalog(), fillMode)
        return accessories
    }

    /** Same as getAccessoriesForLocation. */
    fun accessoriesFor(configuration: Configuration, location: PartInstance.PartLocation, compatibility: PartInstance.PartCompatibility, fillMode: FillMode): MutableList<Accessory> =
        getAccessoriesForLocation(configuration, location, compatibility, fillMode)

    /** Same as getAccessoriesForLocation. */
    fun partsFor(configuration: Configuration, location: PartInstance.PartLocation, compatibility: PartInstance.PartCompatibility, fillMode: FillMode): MutableList<Accessory> =
        getAccessoriesForLocation(configuration, location, compatibility, fillMode)

    /**
     * The accessory that fits the assembly location of the compatibility with that id, internal
     * reference and configuration choice (those given), the first in the catalogue's order, put on
     * the location; null when none fits. It is not filled.
     */
    fun createAccessory(
        configuration: Configuration,
        id: Long?,
        internalReference: String?,
        configChoice: String?,
        location: PartInstance.PartLocation,
        compatibility: PartInstance.PartCompatibility,
    ): BasePart? {
        if (id == null && internalReference == null && configChoice == null) {
            throw IllegalArgumentException("Accessory should be identified at least by id, reference or config choice !")
        }
        val partInstance = PartInstance.from(null, location, compatibility)
        return readAll(queryAccessories(configuration, partInstance, id, internalReference, configChoice), configuration, partInstance).firstOrNull()
    }

    /**
     * Gives the accessories what the mode asks for: nothing with NOTHING; their documents (photos
     * and models), zones and assembly locations with CONSTRUCTION_ONLY; also their accessory
     * categories and price configurations with NO_OPTIONS; also their options with ALL. The copies
     * of an accessory share what they are given, so each is filled once.
     */
    fun fillData(accessories: List<*>, catalog: Catalog, mode: FillMode) {
        if (mode == FillMode.NOTHING || accessories.isEmpty()) return
        val all = accessories.filterIsInstance<Accessory>()
        // One accessory per shared server data (the copies share their lists).
        val shared = IdentityHashMap<Any, Accessory>()
        all.forEach { shared.putIfAbsent(it.photos(), it) }
        val toFill = ArrayList(shared.values)
        if (toFill.isEmpty()) return
        val byId = LinkedHashMap<Long, MutableList<Accessory>>()
        toFill.forEach {
            it.photos().clear()
            it.models().clear()
            byId.getOrPut(it.id()) { ArrayList() }.add(it)
        }
        instance.getDocumentData().findDocuments(ACCESSORY_TYPE, emptySet(), byId.keys).forEach { document ->
            byId[document.fileableId()]?.forEach { it.addDocument(document) }
        }
        (instance.getOrCreateData(TableType.ZONES) as ZoneSyncer).syncZones(toFill, catalog)
        (instance.getOrCreateData(TableType.ASSEMBLY_LOCATIONS) as AccessorySyncer).syncAccessories(toFill, catalog)
        if (mode == FillMode.CONSTRUCTION_ONLY) return
        toFill.forEach { it.partCategories().clear() }
        (instance.getOrCreateData(TableType.ACCESSORY_CATEGORIES) as PartCategoryCache).attachPartCategories(toFill.map { it as BasePart })
        (instance.getOrCreateData(TableType.PRICE_CONFIGURATIONS) as PriceConfigurationLinkLoader)
            .linkPriceConfigurations(toFill.map { it as PriceConfigurable }, false)
        if (mode == FillMode.ALL) {
            val optionData = instance.getOptionData()
            all.forEach { accessory -> accessory.reference()?.let { accessory.optionManager().setOptions(optionData.optionsOf(it)) } }
        }
    }

    /** Same as fillData. */
    fun attachCatalog(accessories: List<*>, catalog: Catalog, mode: FillMode) = fillData(accessories, catalog, mode)

    companion object {
        /** The fileable type of the accessories' documents. */
        private const val ACCESSORY_TYPE = "accessory"

        /** The columns of the accessories table read into an accessory, in table order. */
        private val COLUMNS: List<Pair<String, DataType>> = run {
            val l = DataType.LONG
            val s = DataType.STRING
            val d = DataType.BIG_DECIMAL
            val b = DataType.BOOLEAN
            listOf(
                "_id" to l, "p_type" to l, "name" to s, "e_name" to s, "description" to s,
                "c_desc" to s, "t_desc" to s, "p_advantages" to s, "categories" to s, "price" to d,
                "ecotax" to d, "vat" to d, "ecom_c" to s, "ecom" to d, "cost_p" to d, "st_p" to d,
                "st_em" to d, "st_et" to d, "st_pr_p" to d, "catalog_id" to l, "reference" to s,
                "internal_reference" to s, "config_choice" to s, "surface" to d,
                "opacity_style" to s, "rotation_style" to s, "incremental_anchor_id" to b,
                "x" to d, "y" to d, "z" to d, "volume_checker_x" to d, "volume_checker_y" to d,
                "volume_checker_z" to d, "volume_checker_offset_x" to d,
                "volume_checker_offset_y" to d, "volume_checker_offset_z" to d,
                "position" to DataType.INT, "family" to s, "subfamily" to s, "classifier" to s,
                "is_modular" to b, "is_empty" to b, "is_business" to b, "m_name" to s,
                "m_c_ref" to s, "v_in_r" to b, "ref_pattern" to s, "incl_in_dim" to b,
                "weight" to d,
            )
        }

        private val COLUMN_TYPES: Array<DataType> = COLUMNS.map { it.second }.toTypedArray()
    }
}
