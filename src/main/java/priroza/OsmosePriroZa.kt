/*
 * Implements PriroZa on top of DataLayer: it builds configurations, parts and themes, checks part
 * availability with SQL queries, and forwards fill requests to the accessory, shade and
 * configuration data. Instances differ only in their error callback, their accessory and shade
 * fill modes and the skipEmpty flag, which shape the batched fill calls. Four shared variants are
 * created lazily in the companion from provider objects that read errorHandler, so that handler
 * must be set before any of them is first used.
 */
package priroza

import app.api.ApiEndpointType as CacheType
import app.catalog2.RoomInclusion
import app.data.DataLayer
import app.sqlquery.DataType
import app.sqlquery.Sql
import app.theme.ThemeCall
import com.talrerel.osmose.core.database.cache.parts.AccessoryCache
import com.talrerel.osmose.core.database.cache.parts.ShadeCache
import com.talrerel.osmose.core.model.enums.FillMode
import com.talrerel.osmose.core.model.enums.SortingOrder
import com.talrerel.osmose.core.model.interfaces.PriroZa
import com.talrerel.osmose.core.model.interfaces.Modifiable
import com.talrerel.osmose.core.model.interfaces.parts.PartInstance
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.runtime.configurationconverter.PartToDisplay
import com.talrerel.osmose.core.model.objects.runtime.search.shades.ShadeSearch
import com.talrerel.osmose.core.model.objects.server.BasePart
import com.talrerel.osmose.core.model.objects.server.Catalog
import com.talrerel.osmose.core.model.objects.server.Furniture
import com.talrerel.osmose.core.model.objects.server.Theme

/**
 * accessoryFillMode is used only by fillAccessoryData, while shadeFillMode and skipEmpty are used
 * only by fillShadesData; errorCallback receives every non-fatal error.
 */
class OsmosePriroZa(
    private val errorCallback: (Throwable) -> Unit,
    private val accessoryFillMode: FillMode = FillMode.ALL,
    private val shadeFillMode: FillMode = FillMode.ALL,
    private val skipEmpty: Boolean = false,
) : PriroZa {

    companion object {
        // Shared creators, built on first use with the global error handler
        val plainCreator: OsmosePriroZa by lazy(PlainCreatorProvider)

        val flagCreator: OsmosePriroZa by lazy(FlagCreatorProvider)

        val altNoOptionsCreator: OsmosePriroZa by lazy(AltNoOptionsCreatorProvider)

        val noOptionsCreator: OsmosePriroZa by lazy(NoOptionsCreatorProvider)

        /** The shared plain creator. */
        @JvmStatic
        fun instance(): OsmosePriroZa = plainCreator

        /**
         * Must be assigned before the first access to any shared creator or to instance(); a lazy
         * creator captures the handler value at that moment, so later reassignment does not reach
         * it.
         */
        lateinit var errorHandler: (Throwable) -> Unit
    }

    override fun needsDiff(): Boolean {
        return false
    }

    override fun createConfiguration(
        furnitureId: Long?,
        productReference: String,
        themeCalls: List<ThemeCall>?,
        isThemeForEditing: Boolean,
    ): Configuration {
        val configData = DataLayer.getConfigurationData()

        // Null themeCalls stay null rather than becoming an empty list; each ThemeCall is wrapped
        // so it can be called with the configuration.
        val themeMappers = themeCalls?.let { themes ->
            themes.map { theme ->
                ThemeMapper(theme)
            }
        }

        val furnitureDataCache = configData.dataLayer.getFurnitureData()
        val furnitureCursor = furnitureDataCache.queryFurniture(
            furnitureId,
            references = listOf(productReference),
            roomInclusion = RoomInclusion.INCLUDE_ROOMS,
            sortingOrder = SortingOrder.NAME_ASC,
        )

        // Only the first row is read; with no matching furniture, furniture is null and the
        // configuration is still created with it. use closes the cursor either way.
        val furniture = furnitureCursor.use { cursor ->
            when {
                cursor.moveToNext() -> {
                    furnitureDataCache.readFurniture(Furniture.FurnitureTempData(), cursor, emptyMap())
                }
                else -> null
            }
        }

        // The row gives the furniture alone: its photos, documents and variants are read too.
        furniture?.let { furnitureDataCache.fill(listOf(it), FillMode.ALL) }
        return configData.createConfiguration(
            furniture,
            themeMappers,
            null,
            false,
            isThemeForEditing,
        )
    }

    override fun createPart(
        target: Configuration,
        partToDisplay: PartToDisplay,
    ): BasePart? {
        val optionId = partToDisplay.partId

        // usesConfigChoice decides what partAsText means: when true it becomes the choice
        // identifier and the name is null, otherwise the reverse. Example: usesConfigChoice true
        // and partAsText "A1" give identifier "A1" and name null.
        val optionChoiceIdentifier = when {
            partToDisplay.usesConfigChoice -> partToDisplay.partAsText
            else -> null
        }

        val optionChoiceName = when {
            partToDisplay.usesConfigChoice -> null
            else -> partToDisplay.partAsText
        }

        // A null type throws NullPointerException here, before any data is looked up.
        val modifiableType = partToDisplay.type!!

        return when (modifiableType) {
            Modifiable.ModifiableType.ACCESSORIES -> {
                val accessoryData = DataLayer.getAccessoryData()
                accessoryData.createAccessory(
                    target,
                    optionId,
                    optionChoiceName,
                    optionChoiceIdentifier,
                    location = partToDisplay.partInstance.location(),
                    compatibility = partToDisplay.partInstance.compatibility(),
                )
            }
            Modifiable.ModifiableType.SHADES -> {
                val shadeData = DataLayer.getShadeData()
                shadeData.createShade(
                    target,
                    optionId,
                    optionChoiceName,
                    optionChoiceIdentifier,
                    partToDisplay.partInstance,
                    partToDisplay.parent.surface(),
                )
            }
        }
    }

    /**
     * fillMode is passed through unchanged; the constructor's fill modes play no part here.
     */
    override fun getAccessoriesForLocationNow(
        configuration: Configuration,
        partInstance: PartInstance,
        fillMode: FillMode,
    ): List<*> {
        val accessoryData = DataLayer.getAccessoryData()
        return accessoryData.getAccessoriesForLocation(
            configuration,
            partInstance.location(),
            partInstance.compatibility(),
            fillMode,
        )
    }

    /**
     * Unlike fillShadesData, this uses the caller's fillMode, not shadeFillMode.
     */
    override fun getShadesForZoneNow(
        configuration: Configuration,
        partInstance: PartInstance,
        fillMode: FillMode,
    ): List<*> {
        val shadeData = DataLayer.getShadeData()
        val emptySongs = ShadeSearch.ShadeSearchOutput.empty()
        return shadeData.getShadesForZone(
            configuration,
            emptySongs,
            partInstance,
            fillMode,
        )
    }

    /**
     * Uses this instance's accessoryFillMode, so the shared creators differ here: the NO_OPTIONS
     * variants pass NO_OPTIONS, the others pass ALL.
     */
    override fun fillAccessoryData(catalog: Catalog, accessories: List<*>) {
        val accessoryData = DataLayer.getAccessoryData()
        accessoryData.fillData(
            accessories,
            catalog,
            accessoryFillMode,
        )
    }

    /**
     * Always uses CONSTRUCTION_ONLY, whatever accessoryFillMode this instance was built with.
     */
    override fun fillConstructionData(catalog: Catalog, accessories: List<*>) {
        val accessoryData = DataLayer.getAccessoryData()
        accessoryData.fillData(
            accessories,
            catalog,
            FillMode.CONSTRUCTION_ONLY,
        )
    }

    override fun isPartAvailable(
        target: Configuration,
        partToDisplay: PartToDisplay,
    ): Boolean {
        val itemPartInstance = partToDisplay.partInstance
        val optionId = partToDisplay.partId

        // partAsText lands in exactly one of these two: dataSQL holds it as an internal reference
        // when no config choice is used, and dataSQL2 holds it as the config choice otherwise.
        val dataSQL: String? = if (!partToDisplay.usesConfigChoice) {
            partToDisplay.partAsText
        } else null

        val dataSQL2: String? = if (partToDisplay.usesConfigChoice) {
            partToDisplay.partAsText
        } else null

        // Each branch asks the database whether a matching link row exists
        return when (partToDisplay.type!!) {
            Modifiable.ModifiableType.ACCESSORIES -> {
                val accessoryData = DataLayer.getAccessoryData()
                // dataSQL and dataSQL2 are both null only when partAsText is null, so this throws
                // when partToDisplay has neither a part id nor text.
                if (optionId == null && dataSQL == null && dataSQL2 == null) {
                    throw IllegalArgumentException("Accessory should be identified at least by id, reference or config choice !")
                }
                val accessoryCache = accessoryData.dataLayer.config.getCacheManager()
                    .getCache(CacheType.ACCESSORIES) as AccessoryCache
                // The inner query selects link ids from accessories, narrowed by
                // addAccessoryConditions with the part instance and config choice, then by
                // accessory id and internal reference when each is present.
                val partQuery = Sql.create(200)
                partQuery.selectColumn("assembly_link", true, "_id")
                partQuery.addTable("accessories")
                AccessoryCache.addAccessoryConditions(partQuery, itemPartInstance, dataSQL2)
                if (optionId != null) {
                    partQuery.whereLong(optionId, "assembly_link", "accessory_id")
                }
                if (dataSQL != null) {
                    partQuery.whereText("accessories", "internal_reference", dataSQL)
                }
                // partQuery is copied into subQuery, and existsQuery selects that subquery cast to
                // INTEGER; the first column of the first row is read as a boolean, and an empty
                // result counts as false.
                val existsQuery = Sql.create(300)
                val subQuery = Sql.create(300)
                subQuery.append(partQuery)
                existsQuery.selectCast(subQuery, "INTEGER")
                accessoryCache.getDatabase().query(existsQuery.toString(), DataType.BOOLEAN).use { cursor ->
                    cursor.moveToNext() && cursor.getBoolean(0)
                }
            }
            // Mirrors the accessory branch with the shades table, the dressing_shade_link table
            // and ShadeCache conditions.
            Modifiable.ModifiableType.SHADES -> {
                val shadeData = DataLayer.getShadeData()
                if (optionId == null && dataSQL == null && dataSQL2 == null) {
                    throw IllegalArgumentException("Shade should be identified at least by id, reference or config choice !")
                }
                val shadeCache = shadeData.getShadeCache()
                val partQuery = Sql.create(200)
                partQuery.selectColumn("dressing_shade_link", true, "_id")
                partQuery.addTable("shades")
                ShadeCache.addShadeConditions(partQuery, itemPartInstance, dataSQL2)
                if (optionId != null) {
                    partQuery.whereLong(optionId, "dressing_shade_link", "shade_id")
                }
                if (dataSQL != null) {
                    partQuery.whereText("shades", "internal_reference", dataSQL)
                }
                val existsQuery = Sql.create(300)
                val subQuery = Sql.create(300)
                subQuery.append(partQuery)
                existsQuery.selectCast(subQuery, "INTEGER")
                shadeCache.getDatabase().query(existsQuery.toString(), DataType.BOOLEAN).use { cursor ->
                    cursor.moveToNext() && cursor.getBoolean(0)
                }
            }
        }
    }

    /**
     * getExistingInstance must already return an instance; if it returns null, the !! throws
     * NullPointerException.
     */
    override fun onConfigurationReady(configuration: Configuration) {
        val emptyInstance = DataLayer.getExistingInstance()!!
        val optionData = emptyInstance.getOptionData()
        optionData.notifyConfigurationReady(configuration)
    }

    override fun dressingThemes(configuration: Configuration): List<Theme> {
        val dressingThemeData = DataLayer.getDressingThemeData()
        val noOptions = ShadeSearch.ShadeSearchOutput.empty()
        return dressingThemeData.getDressingThemes(
            configuration,
            noOptions,
            null,
        )
    }

    /**
     * For the shared creators this is the errorHandler value captured when each one was first
     * built.
     */
    override fun onNonFatalError(error: Throwable) {
        errorCallback.invoke(error)
    }

    override fun useBatchedFill(): Boolean {
        return true
    }

    /**
     * The catalog argument is not passed on; shadeFillMode and skipEmpty come from the
     * constructor.
     */
    override fun fillShadesData(catalog: Catalog, shades: List<*>) {
        val shadeDataCache = DataLayer.getShadeData()
        shadeDataCache.fillData(
            shades,
            shadeFillMode,
            skipEmpty,
        )
    }

    override fun createTheme(
        configuration: Configuration,
        themeId: Long?,
        name: String?,
    ): Theme {
        val dressingThemeData = DataLayer.getDressingThemeData()
        return dressingThemeData.createTheme(
            configuration,
            themeId,
            name,
        )
    }

    /**
     * Forwards to the configuration data, which has no fill mode of its own here.
     */
    override fun fillConfigurationData(configurations: List<*>) {
        val configData = DataLayer.getConfigurationData()
        configData.fillData(configurations)
    }

    /**
     * This implementation keeps no part registry, so these three calls have no effect.
     */
    override fun clearRegisteredParts() {}

    override fun registerNewPart(part: Map<*, *>) {}

    override fun registerRemovedParts(parts: Map<*, *>) {}
}
