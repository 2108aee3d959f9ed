/*
 * Holds local_database.db at version 42, using ClientHolder.instance's storage; the !! throws
 * NullPointerException when that holder is unset. Upgrades from below 37 rewrite stored file paths
 * in five project and capture tables, moving them from the external files directory to the app
 * files directory after the base upgrade has run. rewritePathPrefixes does the rewrite one row at
 * a time.
 */
package cache

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import app.sqlquery.DataType
import app.sqlquery.Sql
import app.sqlquery.TableRows
import app.sqlquery.ValuesBuilder
import storage.ClientHolder

class LocalDatabase private constructor(context: Context) :
        Database(
                context, ClientHolder.instance!!.storage, "local_database.db",
                42, true
        ) {


    /**
     * Reads _id and each named column of tableName, replaces every occurrence of base with rewrite
     * in the non-null values, and updates that row by _id.
     */
    fun rewritePathPrefixes(
            base: String, rewrite: String, tableName: String, vararg refs: String
    ) {
        val refIndices = 1..refs.size
        // One LONG for _id, then a STRING per column, so the refs photo and original_photo give
        // LONG, STRING, STRING.
        val types = arrayListOf(DataType.LONG)
        for (i in refIndices) {
            types.add(DataType.STRING)
        }

        val sql = Sql.newBuilder(100)
        sql.selectColumns(tableName, true, arrayOf("_id", *refs))
        sql.from(tableName)

        query(sql.toString(), *types.toTypedArray()).use { cursor ->
            while (cursor.moveToNext()) {
                val values = ValuesBuilder()
                var hasValues = false
                // Cursor column i holds refs[i - 1], because column 0 is _id.
                for (i in refIndices) {
                    cursor.getString(i)?.let {
                        val newPath = it.replace(base, rewrite, false)
                        values.put(refs[i - 1], newPath)
                        hasValues = true
                    }
                }
                // Rows whose named columns are all null get no update.
                if (hasValues) {
                    val rows = listOf(TableRows(tableName, listOf(values)))
                    applyUpdate(Sql.byId(cursor.getLong(0), tableName, "_id"), rows)
                }
            }
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        super.onUpgrade(db, oldVersion, newVersion)

        // Rewrite the stored file paths from the external files directory to the new files directory.
        if (oldVersion < 37) {
            currentDatabase = db
            // getExternalFilesDir can return null, in which case no table is touched.
            context.getExternalFilesDir(null)?.absolutePath?.let {
                app.storage.getFilesDir(context).absolutePath.let { path ->
                    rewritePathPrefixes(it, path, "project", "project_photo")
                    rewritePathPrefixes(
                            it, path, "user_capture", "photo", "original_photo"
                    )
                    rewritePathPrefixes(
                            it, path, "whitepage_capture", "photo", "original_photo"
                    )
                    rewritePathPrefixes(it, path, "user_capture_mask", "mask_file")
                    rewritePathPrefixes(it, path, "whitepage_capture_mask", "mask_file")
                }
            }
            currentDatabase = null
        }
    }

    companion object {
        @JvmStatic
        var instance: LocalDatabase? = null

        /**
         * The database of this process, made on first use; making it gives its storage the
         * connection. ClientHolder.instance must be set first.
         */
        @JvmStatic
        @Synchronized
        fun open(context: Context): LocalDatabase =
                instance ?: LocalDatabase(context.applicationContext).also { instance = it }
    }
}
