package app.project2

import app.catalog2.PriceConfigurationLinkLoader
import app.api.ApiEndpointType
import app.catalog2.AccessorySyncer
import app.catalog2.ZoneSyncer
import app.data.ConfigurationsData
import app.data.DataLayer
import app.data.EntityWrapper
import app.data.TableType
import app.sqlquery.DataType
import app.sqlquery.Sql
import app.sqlquery.SqlBuilder
import app.sqlquery.TableRows
import app.sqlquery.ValuesBuilder
import cache.Database
import com.talrerel.osmose.core.model.application.Model
import com.talrerel.osmose.core.model.interfaces.PriceConfigurable
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.runtime.ParametricInformation
import com.talrerel.osmose.core.model.objects.runtime.configurationconverter.ConfigurationConverter
import com.talrerel.osmose.core.model.enums.documents.FileableType
import com.talrerel.osmose.core.model.enums.shades.ShadeOpacityStyle
import com.talrerel.osmose.core.model.enums.shades.ShadeRotationStyle
import com.talrerel.osmose.core.model.objects.server.Catalog
import com.talrerel.osmose.core.model.objects.server.Furniture
import com.talrerel.osmose.core.model.objects.server.Structure
import com.talrerel.osmose.core.model.objects.server.Theme
import com.talrerel.osmose.core.model.utils.parts.PartsUtils
import io.reactivex.rxjava3.core.FlowableEmitter
import storage.ClientHolder
import java.sql.SQLDataException
import app.data.CursorWrapper
import app.project.ProjectImporter
import app.services.ConfigurationService
import com.badlogic.gdx.math.Quaternion
import com.badlogic.gdx.math.Vector3
import com.talrerel.osmose.core.model.interfaces.Modifiable
import com.talrerel.osmose.core.model.interfaces.parts.PartInstance
import com.talrerel.osmose.core.model.objects.runtime.configurationconverter.PartToDisplay
import com.talrerel.osmose.core.model.objects.server.BasePart
import com.talrerel.osmose.core.model.objects.server.Zone
import geometry.ConfigurationTransformation
import json.provider.JsonConfigurationRepository
import java.math.BigDecimal

/**
 * The configurations saved in the local database (the projects' furnitures and the cart's
 * items): one furniture_configuration row each, holding the configuration as its configuration id
 * by database ids (see ConfigurationConverter), rebuilt with the app's creator when loaded.
 */
class ConfigurationData(instance: DataLayer) : EntityWrapper(instance) {
    /** The data layer this data belongs to. */
    val dataLayer: DataLayer
        get() = instance

    /** The local database; ClientHolder.instance must be set and the database open. */
    private fun database(): Database = ClientHolder.instance!!.storage.connection as Database

    /**
     * Writes configuration: a configuration with an id (saved before) replaces its row, any other
     * gets a new row, whose id it takes. Returns the id.
     */
    fun save(configuration: Configuration): Long {
        val database = database()
        val row = ValuesBuilder()
        row.putLong("furniture_id", configuration.furniture().id())
        row.putString("configuration_id", configuration.convert.configurationId(ConfigurationConverter.ConfigurationIdStyle.IDENTIFIERS))
        row.putLong("creation_date", configuration.creationDate.time)
        val id = configuration.id
        return database.runInTransaction {
            if (id > 0 && database.update(Sql.byId(id, TABLE, "_id"), listOf(TableRows(TABLE, listOf(row)))) > 0) {
                id
            } else {
                database.insert(TABLE, row).also { configuration.id = it }
            }
        }
    }

    /**
     * A new configuration of [furniture] (none when null), with the furniture's structure read from
     * the structures table and given its documents, zones and assembly locations and price
     * configurations (with [isThemeForEditing], also its options), then each theme of [themes]
     * built on it and loaded in turn, the last one staying current. [predefinedProjectOrigin] is
     * the furniture the configuration comes from when made from a predefined project. With
     * [withThemeParts] the accessories and shades of the loaded themes are put on it; otherwise it
     * holds no part yet (the caller stores them).
     */
    fun createConfiguration(
        furniture: Furniture?,
        themes: List<(Configuration) -> Theme>?,
        predefinedProjectOrigin: Furniture?,
        withThemeParts: Boolean,
        isThemeForEditing: Boolean,
    ): Configuration {
        val structure = furniture?.structureId()?.let { readStructure(it, furniture.catalog(), isThemeForEditing) }
        val configuration = Configuration(furniture, structure)
        configuration.predefinedProjectOrigin = predefinedProjectOrigin
        themes?.forEach { configuration.themeInstance().loadFrom(it(configuration)) }
        if (withThemeParts) {
            val creator = Model.controller().defaultPriroZa()!!
            PartsUtils.allAccessoriesFromTheme(configuration, creator).forEach { configuration.storeDisplayedPart(it, true) }
            PartsUtils.allShadesFromTheme(configuration, creator).forEach { configuration.storeDisplayedPart(it, true) }
        }
        return configuration
    }

    /**
     * The structure of that id in the structures table, with its documents, zones and assembly
     * locations and price configurations (and options when [withOptions]); null when no row has the id.
     */
    private fun readStructure(id: Long, catalog: Catalog?, withOptions: Boolean): Structure? {
        val table = instance.source.cacheManager().getCache(ApiEndpointType.STRUCTURES)
        val sql = "SELECT _id,name,price,catalog_id,reference,surface,opacity_style,rotation_style,is_room," +
            "support,transformation,is_shelf,needs_shelf,incl_in_dim FROM structures WHERE _id = ?"
        val l = DataType.LONG
        val s = DataType.STRING
        val d = DataType.BIG_DECIMAL
        val b = DataType.BOOLEAN
        val i = DataType.INT
        val structure = (table.database as Database).query(sql, arrayOf(id.toString()), l, s, d, l, s, d, s, s, b, i, i, b, b, b).use { cursor ->
            if (!cursor.moveToNext()) return null
            val data = Structure.StructureTempData()
            data.id = cursor.getLong(0)
            data.name = cursor.getStringOrEmpty(1)
            data.price = cursor.getDecimal(2)
            data.catalog = cursor.getLongOrNull(3)?.let { instance.getCatalogData().getById(it) } ?: catalog
            data.reference = cursor.getString(4)
            data.surface = cursor.getDecimal(5)
            data.shadeOpacityStyle = ShadeOpacityStyle.safeFromValue(cursor.getString(6))
            data.shadeRotationStyle = ShadeRotationStyle.safeFromValue(cursor.getString(7))
            data.isRoom = cursor.getBoolean(8)
            data.support = cursor.getInt(9)
            data.transformation = cursor.getInt(10)
            data.isShelf = cursor.getBoolean(11)
            data.needsShelf = cursor.getBoolean(12)
            data.includedInDimensions = cursor.getBooleanOrTrue(13)
            Structure(data)
        }
        val structureCatalog = structure.catalog() ?: return structure
        instance.getDocumentData().findDocuments(FileableType.STRUCTURE.serverValue(), emptySet(), setOf(structure.id()))
            .forEach { structure.addDocument(it) }
        (instance.getOrCreateData(TableType.ZONES) as ZoneSyncer).syncZones(listOf(structure), structureCatalog)
        (instance.getOrCreateData(TableType.ASSEMBLY_LOCATIONS) as AccessorySyncer).syncAccessories(listOf(structure), structureCatalog)
        (instance.getOrCreateData(TableType.PRICE_CONFIGURATIONS) as PriceConfigurationLinkLoader)
            .linkPriceConfigurations(listOf<PriceConfigurable>(structure), false)
        if (withOptions) {
            structure.reference()?.let { structure.optionManager().setOptions(instance.getOptionData().optionsOf(it)) }
        }
        return structure
    }

    /** Same as save, for the callers that save the configurations of a project one by one. */
    fun saveConfiguration(configuration: Configuration): Long = save(configuration)

    /** The store that deletes saved configurations (this data). */
    fun dao(): ConfigurationData = this

    /** Deletes the row of a saved configuration; one never saved is left alone. */
    fun deleteConfiguration(configuration: Configuration) {
        if (configuration.id > 0) {
            database().delete(TABLE, Sql.byId(configuration.id, TABLE, "_id"))
        }
    }

    /**
     * The saved configuration of that id, rebuilt with the app's creator, or null when its
     * furniture or parts are no longer in the catalogue. Throws SQLDataException when no
     * configuration of that id is saved.
     */
    @Throws(SQLDataException::class)
    fun load(id: Long): Configuration? {
        // The data layer of an imported project file reads its configurations from the file.
        (instance.source as? ProjectImporter)?.let { return loadFrom(JsonConfigurationRepository(it), id) }
        val query = SqlBuilder.create(100).apply {
            select(TABLE, false, "configuration_id", "creation_date")
            from(TABLE)
            whereValueEquals(id, TABLE, "_id")
        }.toString()
        val (configurationId, creationDate) = database().query(query, DataType.STRING, DataType.LONG).use { cursor ->
            if (!cursor.moveToNext()) throw SQLDataException("No saved configuration $id")
            Pair(cursor.getString(0), cursor.getLongOrNull(1))
        }
        val configuration = try {
            ConfigurationConverter.readConfigurationId(configurationId, Model.controller().defaultPriroZa(), false)
        } catch (e: IllegalArgumentException) {
            return null
        }
        configuration.id = id
        creationDate?.let { configuration.creationDate = java.util.Date(it) }
        return configuration
    }

    /**
     * The configuration [id] of a project file, from the rows of [service] (see
     * ConfigurationPartsCursor): its furniture, transformation, theme and dimensions, then its
     * accessories (parents first) and its shades, each on the place it had; it gets no database
     * id. Null when its furniture or parts are no longer in the catalogue; throws
     * SQLDataException when the file holds no such configuration.
     */
    private fun loadFrom(service: ConfigurationService, id: Long): Configuration? {
        val creator = Model.controller().defaultPriroZa()
        fun number(row: CursorWrapper, column: Int): Float = (row.getRow()[column] as Number).toFloat()
        fun decimal(row: CursorWrapper, column: Int): BigDecimal? = (row.getRow()[column] as Number?)?.let { BigDecimal(it.toString()) }
        val configuration = service.loadSnapshot(id).use { row ->
            if (!row.moveToNext()) throw SQLDataException("No configuration $id in the project file")
            val configuration = try {
                creator.createConfiguration(row.getLongOrNull(1), "", null, false)
            } catch (e: IllegalArgumentException) {
                return null
            }
            configuration.setTransformations(ConfigurationTransformation(
                Vector3(number(row, 4), number(row, 5), number(row, 6)),
                Quaternion(number(row, 7), number(row, 8), number(row, 9), number(row, 10)),
            ))
            row.getLongOrNull(11)?.let { configuration.themeInstance().loadFrom(creator.createTheme(configuration, it, null)) }
            val (width, height, depth) = listOf(19, 18, 17).map { decimal(row, it) }
            if (width != null && height != null && depth != null) configuration.setParametricInformation(ParametricInformation(width, height, depth))
            configuration
        }
        fun place(type: Modifiable.ModifiableType, partId: Long?, instance: PartInstance) {
            val parent = configuration.modifiableForInstanceId(instance.location().parentId, true) as BasePart?
            val part = partId?.let { creator.createPart(configuration, PartToDisplay(type, instance, it, null, false, parent)) }
                ?: throw IllegalArgumentException("Cannot create part $partId of configuration $id")
            configuration.storeDisplayedPart(part, true)
        }
        try {
            service.loadCatalogItem(id).use { rows ->
                val accessories = ArrayList<Array<Any?>>()
                while (rows.moveToNext()) accessories.add(rows.getRow().copyOf())
                for (row in accessories.sortedBy { (it[6] as Long?) ?: 1L }) {
                    val targets = (row[4] as String?)?.let { PartInstance.PartTarget.fromAsList(it, (row[5] as String?)?.toIntOrNull()) } ?: emptyList()
                    place(Modifiable.ModifiableType.ACCESSORIES, row[1] as Long?, PartInstance.from(
                        row[0] as Long?,
                        PartInstance.PartLocation((row[6] as Long?) ?: 1L, (row[2] as Long?) ?: PartInstance.FURNITURE_LINK_ID, targets),
                        PartInstance.PartCompatibility(configuration.furniture().assemblyId() ?: 0L, (row[3] as Long?) ?: 0L),
                    ))
                }
            }
            service.loadWorkflow(id).use { rows ->
                while (rows.moveToNext()) {
                    val parentId = rows.getLongOrNull(4) ?: PartInstance.FURNITURE_LINK_ID
                    val parent = configuration.modifiableForInstanceId(parentId, true) ?: return null
                    val zoneId = rows.getLongOrNull(2) ?: 0L
                    val materials = rows.getString(3)?.let { Zone.materialIdsFromString(it) }
                        ?: parent.allTargets<Zone>(Modifiable.ModifiableType.SHADES).firstOrNull { it.id() == zoneId }?.materialIds()
                    place(Modifiable.ModifiableType.SHADES, rows.getLongOrNull(1), PartInstance.from(
                        rows.getLongOrNull(0),
                        PartInstance.PartLocation(parent.level(), parentId, PartInstance.PartTarget.from(materials)),
                        PartInstance.PartCompatibility(configuration.furniture().dressingId() ?: 0L, zoneId),
                    ))
                    configuration.instanceState(parentId).isOpaque = rows.getRow()[5] == true
                    configuration.instanceState(parentId).isRotated = rows.getRow()[6] == true
                }
            }
        } catch (e: IllegalArgumentException) {
            return null
        }
        creator.onConfigurationReady(configuration)
        return configuration
    }

    /**
     * Links the parts of the configurations (structure, accessories, shades) to their price
     * configurations in the catalogue.
     */
    fun fillReferences(configurations: List<Configuration>) {
        val parts = ArrayList<PriceConfigurable>()
        for (configuration in configurations) {
            configuration.structure()?.let { parts.add(it) }
            parts.addAll(configuration.accessories().values)
            parts.addAll(configuration.shades().values)
        }
        if (parts.isEmpty()) return
        (instance.getOrCreateData(TableType.PRICE_CONFIGURATIONS) as PriceConfigurationLinkLoader)
            .linkPriceConfigurations(parts, false)
    }

    /**
     * Emits a configuration of each parametric furniture of the catalogue [catalogId] whose ranges
     * hold the dimensions of [information], each carrying those dimensions, then completes; stops
     * when the emitter is cancelled. A failure goes to the emitter.
     */
    fun loadConfigurationForParametricConfiguration(
        catalogId: Long,
        information: ParametricInformation,
        emitter: FlowableEmitter<Configuration>,
    ) {
        try {
            val furnitureData = instance.getFurnitureData()
            val data = Furniture.FurnitureTempData()
            val furnitures = furnitureData.queryFurniture(parametricInformation = information).use { cursor ->
                val list = ArrayList<Furniture>()
                while (cursor.moveToNext()) list.add(furnitureData.readFurniture(data, cursor, emptyMap()))
                list
            }
            val configurations = ConfigurationsData(instance)
            for (furniture in furnitures) {
                if (emitter.isCancelled) return
                if (!furniture.isParametric() || furniture.catalog()?.id() != catalogId) continue
                val configuration = configurations.findConfiguration(furniture.id(), null)
                configuration.setParametricInformation(information)
                emitter.onNext(configuration)
            }
            if (!emitter.isCancelled) emitter.onComplete()
        } catch (e: Exception) {
            emitter.onError(e)
        }
    }

    /** fillReferences for the configurations among items. */
    fun fillData(items: List<*>) {
        fillReferences(items.filterIsInstance<Configuration>())
    }

    companion object {
        const val TABLE = "furniture_configuration"

        /** Creates the table of the saved configurations, when missing. */
        @JvmStatic
        fun createTable(database: Database) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS furniture_configuration (_id INTEGER PRIMARY KEY," +
                    "furniture_id INTEGER,configuration_id TEXT,creation_date INTEGER )"
            )
            database.execSQL(
                "CREATE INDEX IF NOT EXISTS furniture_configuration_furniture_id_idx ON furniture_configuration(furniture_id ASC)"
            )
        }
    }
}
