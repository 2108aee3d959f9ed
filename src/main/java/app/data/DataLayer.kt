package app.data

import app.catalog2.AccessoryData
import app.catalog2.AssemblyThemeLoader
import app.catalog2.CatalogData as CatalogCache
import app.catalog2.DocumentData
import app.catalog2.DressingThemeData
import app.catalog2.FurnitureData
import app.catalog2.OptionData
import app.catalog2.ShadeData
import app.catalog2.StructureData
import app.catalog2.TagAssigner
import parsing.JsonContent as DataConfig
import app.project2.ConfigurationData
import app.project2.LocalTagRepository
import com.talrerel.osmose.core.model.objects.server.Catalog

class DataLayer(@JvmField val config: DataConfig, val provider: SettingsProvider) {
    /**
     * Holds at most one entry per TableType, and entries are never removed or replaced.
     */
    private val cache = HashMap<TableType, EntityWrapper>()
    private val accessor = InstanceWrapper(this)

    /** The reader of the source, which runs the project jobs and gives the database service. */
    fun getRemoteApiAccess(): export.ExportReader = config.getReader()

    /** The source the tables are read from, as the table readers name it. */
    val source: DataConfig
        get() = config

    /** The first catalogue (the default one, see CatalogData.getDefault); null when there is none. */
    fun firstCatalog(enableSearchOnly: Boolean): Catalog? = getCatalogData().getDefault(enableSearchOnly)

    /** The data of a table type (see getOrCreateData). */
    fun table(type: TableType): EntityWrapper = getOrCreateData(type)

    // Data layers are created lazily, once per type
    fun getOrCreateData(dataLayerType: TableType): EntityWrapper {
        var data = cache[dataLayerType]
        if (data == null) {
            // The creator's result must be an EntityWrapper, or this throws ClassCastException
            // before anything is cached.
            data = dataLayerType.creator.invoke(this) as EntityWrapper
            // Storing happens only after creation succeeds, so a throwing creator leaves no entry
            // and the next call tries again.
            cache[dataLayerType] = data
        }
        return data
    }

    fun getAccessoryData(): AccessoryData {
        // Each typed getter throws ClassCastException if that table's creator builds a different
        // type.
        return getOrCreateData(TableType.ACCESSORIES) as AccessoryData
    }

    fun getAssemblyThemeData(): AssemblyThemeLoader {
        return getOrCreateData(TableType.ASSEMBLY_THEMES) as AssemblyThemeLoader
    }

    fun getCatalogData(): CatalogCache {
        return getOrCreateData(TableType.CATALOGS) as CatalogCache
    }

    fun getConfigurationData(): ConfigurationData {
        return getOrCreateData(TableType.CONFIGURATIONS) as ConfigurationData
    }

    fun getDocumentData(): DocumentData {
        return getOrCreateData(TableType.DOCUMENTS) as DocumentData
    }

    fun getDressingThemeData(): DressingThemeData {
        return getOrCreateData(TableType.DRESSING_THEMES) as DressingThemeData
    }

    fun getFurnitureData(): FurnitureData {
        return getOrCreateData(TableType.FURNITURES) as FurnitureData
    }

    /** The furnitures of these references that the catalogue holds, in the catalogue's order. */
    fun furnitureBy(references: List<String>): List<com.talrerel.osmose.core.model.objects.server.Furniture> =
        getFurnitureData().loadByReferences(references).toList().blockingGet()

    fun getLocalTagData(): LocalTagRepository {
        return getOrCreateData(TableType.LOCAL_TAGS) as LocalTagRepository
    }

    /** The store of the local tags (see getLocalTagData). */
    fun tagStore(): LocalTagRepository = getLocalTagData()

    /** The store of the documents (see getDocumentData). */
    fun documents(): DocumentData = getDocumentData()

    fun getOptionData(): OptionData {
        return getOrCreateData(TableType.OPTIONS) as OptionData
    }

    /** The option items data (see getOptionData), as the chooser reads it. */
    val optionData: OptionData
        @JvmName("optionDataValue") get() = getOptionData()

    /** Whether the catalogue's version is the professionals' one (its enableProApp setting). */
    fun isProVersion(): Boolean = settings().enableProApp == true

    /** The settings of the catalogue's version. */
    fun settings(): com.talrerel.osmose.core.model.objects.server.Version =
        (getOrCreateData(TableType.VERSION) as app.catalog2.ConfigurationSnapshot).getSettings()

    fun getShadeData(): ShadeData {
        return getOrCreateData(TableType.SHADES) as ShadeData
    }

    fun getStructureData(): StructureData {
        return getOrCreateData(TableType.STRUCTURES) as StructureData
    }

    fun getTagData(): TagAssigner {
        return getOrCreateData(TableType.TAGS) as TagAssigner
    }
    companion object {
        /** The versions of the catalogue (see the top-level versionData). */
        val versionData
            get() = app.data.versionData

        /**
         * Stays null until assigned from outside this class, and every top-level accessor throws
         * while it is null.
         */
        @get:JvmName("currentInstance")
        @set:JvmName("setCurrentInstance")
        var instance: DataLayer? = null

        /*
         * Static-style forms of the getters, for the callers that call them on the class. Each
         * rereads instance and throws while it is unset.
         */
        @JvmStatic
        fun getInstance(): DataLayer = instance!!

        /** The current data layer (see getInstance), as the project screens name it. */
        @JvmStatic
        fun get(): DataLayer = getInstance()

        /** The configurations of the current data layer's furnitures, which must exist. */
        val configurationsData: ConfigurationsData
            get() = ConfigurationsData(getInstance())

        fun getExistingInstance(): DataLayer? = instance

        /** The current data layer, which must exist before its data are read (see getInstance). */
        fun prepare(): DataLayer = getInstance()

        /** The current data layer (see getInstance). */
        @JvmStatic
        fun current(): DataLayer = getInstance()

        fun getAccessoryData() = getInstance().getAccessoryData()

        fun getCatalogData() = getInstance().getCatalogData()

        /** Same as getCatalogData, for the callers that read it as a property. */
        @get:JvmName("currentCatalogData")
        val catalogData: CatalogCache
            get() = getCatalogData()

        fun getConfigurationData() = getInstance().getConfigurationData()

        /** Same as getConfigurationData, for the callers that read it as a property. */
        @get:JvmName("currentConfigurationData")
        val configurationData: ConfigurationData
            get() = getConfigurationData()

        fun getDocumentData() = getInstance().getDocumentData()

        /** Same as getDocumentData, for the callers that read it as a property. */
        @get:JvmName("currentDocumentData")
        val documentData: DocumentData
            get() = getDocumentData()

        /** The assembly themes of the current data layer, which must exist. */
        @get:JvmName("currentAssemblyThemeData")
        val assemblyThemeData: app.catalog2.AssemblyThemeLoader
            get() = getInstance().getAssemblyThemeData()

        fun getDressingThemeData() = getInstance().getDressingThemeData()

        fun getFurnitureData() = getInstance().getFurnitureData()

        /** Same as getFurnitureData, for the callers that read it as a property. */
        @get:JvmName("currentFurnitureData")
        val furnitureData: FurnitureData
            get() = getFurnitureData()

        fun getShadeData() = getInstance().getShadeData()

        fun getUserInfosData() = userInfosData

        fun getPreferencesData() = preferencesData
    }
}
