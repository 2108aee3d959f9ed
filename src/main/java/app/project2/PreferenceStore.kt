/*
 * Reads and writes typed settings in the preferences table, keyed by each SettingKey's internalKey
 * and checked against its SettingType. Reads go through queryValue, which selects the value column
 * for the key and hands the first row, if any, to a callback; the getters capture that row in a
 * Ref holder. Writes go straight to the preferences DAO's setValue. The typed getters and setters
 * reject a key of the wrong type with IllegalArgumentException, while get and put choose the path
 * from the key's own type.
 */
package app.project2

import app.data.CursorWrapper
import app.data.DataLayer
import app.data.EntityWrapper
import app.sqlquery.DataType
import app.sqlquery.Sql
import storage.Connection
import kotlin.jvm.internal.Ref

class PreferenceStore(instance: DataLayer) : EntityWrapper(instance) {

    /**
     * Runs block at most once, on the first matching row; if no row matches, block is never
     * called. The cursor is closed by use even if block throws.
     */
    fun queryValue(key: SettingKey, block: (CursorWrapper) -> Unit) {
        val preferences = AppContext.database().preferencesDao()
        val internalKey = key.internalKey
        val type = key.type

        val connection = preferences.connection()
        val dbo = Sql.newQuery(50)
        dbo.select("preferences", false, "value")
        dbo.from("preferences")
        dbo.whereEquals("preferences", "key", internalKey)
        // The SQL text comes from dbo.toString(), so the select, from and where calls above must
        // all come before it.
        val query =
            (connection as Connection).query(
                dbo.toString(),
                when (type) {
                    SettingType.INT -> DataType.INT
                    SettingType.STRING -> DataType.STRING
                }
            )
        query.use { if (it.moveToNext()) block(it) }
    }

    /**
     * If no row matches, output stays null and 0 is returned. Use get to receive null for a
     * missing value instead.
     */
    fun getInt(key: SettingKey): Int {
        require(key.type == SettingType.INT) { "Cannot read  ${key.internalKey} as an int, because it's an ${key.type}" }
        val output = Ref.ObjectRef<Int?>()
        queryValue(key, IntegerResultCallback(output))
        return output.element ?: 0
    }

    /**
     * Returns null when no row matches the key.
     */
    fun getString(key: SettingKey): String? {
        require(key.type == SettingType.STRING) { "Cannot read  ${key.internalKey} as a string, because it's an ${key.type}" }
        val output = Ref.ObjectRef<String?>()
        queryValue(key, StringResultCallback(output))
        return output.element
    }

    /** The value stored under [key], read as the key's type; null when none is stored. */
    fun get(key: SettingKey): Any? = when (key.type) {
        // Unlike getInt, a missing INT value comes back as null rather than 0.
        SettingType.INT -> Ref.ObjectRef<Int?>().also { queryValue(key, IntegerResultCallback(it)) }.element
        SettingType.STRING -> getString(key)
    }

    /**
     * A null integer is passed to setValue unchanged.
     */
    fun putInt(key: SettingKey, integer: Int?) {
        require(key.type == SettingType.INT) { "Cannot store ${key.internalKey} as an int, because it's an ${key.type}" }
        AppContext.database().preferencesDao().setValue(key.internalKey, key.type, integer)
    }

    fun putString(key: SettingKey, s: String?) {
        require(key.type == SettingType.STRING) { "Cannot store ${key.internalKey} as a string, because it's an ${key.type}" }
        AppContext.database().preferencesDao().setValue(key.internalKey, key.type, s)
    }

    /**
     * Stores value under key as the key's type reads it; null clears the stored value.
     */
    fun put(key: SettingKey, value: Any?) {
        when (key.type) {
            // A value of the wrong class throws ClassCastException before the setter runs. Null
            // passes either cast.
            SettingType.INT -> putInt(key, value as Int?)
            SettingType.STRING -> putString(key, value as String?)
        }
    }
}
