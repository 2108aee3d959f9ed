package app.catalog2

import app.api.ApiEndpointType
import storage.StorageAccessors
import app.data.DataLayer
import app.data.EntityWrapper
import app.data.TableType
import app.sqlquery.DataType
import app.sqlquery.SqlBuilder
import cache.Database
import com.talrerel.osmose.core.model.objects.server.Version

/**
 * The app settings that the server sends with the catalogue, read from the single row of the
 * version cache table. The row is read on first use and kept until clear.
 */
class ConfigurationSnapshot(instance: DataLayer) : EntityWrapper(instance) {
    private var version: Version? = null

    override fun clear() {
        version = null
    }

    /**
     * Reads the row, or returns null when the table holds none yet (before the first download).
     */
    private fun load(): Version? {
        version?.let { return it }
        val table = StorageAccessors.getDatabase().getCache(ApiEndpointType.VERSION)
        val query = SqlBuilder.create(600).apply {
            select("version", false, *COLUMNS)
            from("version")
        }.toString()
        val types = Array(COLUMNS.size) { if (it < 3) DataType.STRING else DataType.BOOLEAN }
        return (table.database as Database).query(query, *types).use {
            if (!it.moveToNext()) return null
            Version().apply {
                displayedMarkerUrl = it.getString(0)
                markerUrl = it.getString(1)
                videoUrl = it.getString(2)
                displayAdvancedSettings = it.getBoolean(3)
                displayCart = it.getBoolean(4)
                displayMainCategories = it.getBoolean(5)
                displayPoic = it.getBoolean(6)
                displayPoii = it.getBoolean(7)
                displayPrimaryButton = it.getBoolean(8)
                displayProjects = it.getBoolean(9)
                displaySecondaryButton = it.getBoolean(10)
                displayWebLinkIn3d = it.getBoolean(11)
                displayWip = it.getBoolean(12)
                enableArOnRooms = it.getBoolean(13)
                enableDefaultShadeCategory = it.getBoolean(14)
                enableI3dbVersion = it.getBoolean(15)
                enableInteractiveMenu = it.getBoolean(16)
                enableMultimeuble = it.getBoolean(17)
                enableMultimeubleWithoutRoom = it.getBoolean(18)
                enablePoiHiding = it.getBoolean(19)
                enableProApp = it.getBoolean(20)
                enableUserCaptures = it.getBoolean(21)
            }
        }.also { version = it }
    }

    /**
     * Whether the version row has been downloaded.
     */
    fun isReady(): Boolean = load() != null

    /**
     * The stored settings, or settings with every flag unset before the first download.
     */
    fun get(): Version = load() ?: Version()

    /** The settings, read as options of the configurator. */
    fun options(): Version = get()

    fun getSettings(): Version = get()

    /** The settings, read for the home buttons. */
    fun homeSettings(): Version = get()

    fun getDisplaySettings(): Version = get()

    /** The settings, read for the configurator's theme and tool options. */
    val assemblyThemeData: Version
        get() = get()

    fun hasMainCategories(): Boolean = get().displayMainCategories == true

    fun isCartEnabled(): Boolean = get().displayCart == true

    fun isProjectsEnabled(): Boolean = get().displayProjects == true

    /** Several furnitures can be put in one project. */
    fun isMultiFurnitureEnabled(): Boolean = get().enableMultimeuble == true

    /** Several furnitures can be selected together, which needs several in one project. */
    fun isMultiSelectionAvailable(): Boolean = isMultiFurnitureEnabled()

    /** Whether the user reaches several catalogues (their collections are then read together). */
    fun isMultiCatalog(): Boolean = instance.getCatalogData().getAll(false).size > 1

    /** The settings in force now. */
    fun current(): Version = get()

    /** The recap lists what goes in the cart: it is offered with the cart. */
    fun isRecapAvailable(): Boolean = isCartEnabled()

    /** The configurator opens once the version settings (which set its menus) are downloaded. */
    val isConfiguratorEnabled: Boolean
        get() = isReady()

    companion object {
        /**
         * The version data of the current data layer, which must exist.
         */
        @JvmStatic
        fun instance(): ConfigurationSnapshot =
            DataLayer.instance!!.getOrCreateData(TableType.VERSION) as ConfigurationSnapshot

        /** The version table's columns, in the order Version's fields are read above. */
        private val COLUMNS = arrayOf(
            "displayed_marker_url", "marker_url", "video_url", "display_advanced_settings",
            "display_cart", "display_main_categories", "display_poic", "display_poii",
            "display_primary_button", "display_projects", "display_secondary_button",
            "display_web_link_in_3d", "display_wip", "enable_ar_on_room",
            "enable_default_shade_category", "enable_i3db_version", "enable_interactive_menu",
            "enable_multimeuble", "enable_multimeuble_without_room", "enable_poi_hiding",
            "enable_pro_app", "enable_user_captures",
        )
    }
}
