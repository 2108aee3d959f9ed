package app.project2

import app.catalog2.PriceConfigurationLinkLoader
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
import com.talrerel.osmose.core.model.objects.runtime.configurationconverter.ConfigurationConverter
import storage.ClientHolder
import java.sql.SQLDataException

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
