/*
 * Opens the process-wide catalog_cache.db at version 160. When upgrading from below 119, it first
 * swaps the app's files directory for a copy of the external files directory, then runs the base
 * upgrade. A failed swap is remembered, and the storage manager is cleared only after
 * super.onUpgrade returns. open builds the single instance lazily under a lock.
 */
package cache

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import app.storage.getFilesDir
import files.DirectoryCopier
import storage.DatabaseFactory
import storage.StorageHolder
import java.io.File

/**
 * SQLite helper for the catalog cache database.
 */
class CatalogCacheDatabase private constructor(context: Context) : Database(
        context, DatabaseFactory.createDatabase(), "catalog_cache.db",
        160, false
) {

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        var resetSQLiteDatabase = false

        // Replace the files directory with the content of the external files directory.
        if (oldVersion < 119) {
            val externalFilesDir = context.getExternalFilesDir(null)
            if (externalFilesDir?.exists() == true) {
                try {
                    val filesDir = getFilesDir(context)
                    // Bottom-up order deletes children before their parent, so each directory is
                    // already empty when its own delete runs.
                    filesDir.walkBottomUp()
                            .fold(true) { condition, file ->
                                (file.delete() || !file.exists()) && condition
                            }
                    val parentDir = filesDir.parentFile

                    // The copy lands in the parent under the external directory's name and is then
                    // renamed to the files directory's name.
                    DirectoryCopier.copy(externalFilesDir, parentDir)

                    val renamedDir = File(parentDir, externalFilesDir.name)
                    renamedDir.renameTo(File(parentDir, filesDir.name))
                } catch (throwable: Throwable) {
                    resetSQLiteDatabase = true
                }
            }
        }

        super.onUpgrade(db, oldVersion, newVersion)

        if (resetSQLiteDatabase) {
            StorageHolder.getManager().clear(true, null, androidx.constraintlayout.core.state.b_2(5))
        }
    }

    companion object {
        /**
         * open returns this when it is non-null, so setting it to null makes the next open build a
         * new database.
         */
        @JvmStatic
        var instance: CatalogCacheDatabase? = null

        /**
         * The database of this process, made on first use; making it gives its storage the
         * connection. ClientHolder.instance must be set first.
         */
        @JvmStatic
        @Synchronized
        fun open(context: Context): CatalogCacheDatabase =
                instance ?: CatalogCacheDatabase(context.applicationContext).also { instance = it }
    }
}
