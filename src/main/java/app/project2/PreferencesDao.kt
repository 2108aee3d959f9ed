package app.project2

import app.sqlquery.Sql
import app.sqlquery.TableRows
import app.sqlquery.ValuesBuilder
import cache.Database
import storage.Connection
import storage.Storage

/**
 * The preferences table of the local database: one row per setting key, its value stored as text
 * or as an integer depending on the key's type.
 */
class PreferencesDao(private val storage: Storage) {
    /** The local database; it must be open. */
    fun connection(): Connection = storage.connection!!

    fun createTable() {
        (connection() as Database).execSQL("CREATE TABLE IF NOT EXISTS preferences (_id INTEGER PRIMARY KEY,key TEXT UNIQUE,value )")
    }

    /**
     * Stores value under key, replacing the stored one; a null value is stored as NULL.
     */
    fun setValue(key: String, type: SettingType, value: Any?) {
        val database = connection() as Database
        val row = ValuesBuilder()
        row.putString("key", key)
        when (type) {
            SettingType.INT -> row.ints["value"] = value as Int?
            SettingType.STRING -> row.putString("value", value as String?)
        }
        storage.execute {
            val where = Sql.equalsText("preferences", "key", key)
            if (database.update(where, listOf(TableRows("preferences", listOf(row)))) == 0) {
                database.insert("preferences", row)
            }
        }
    }
}
