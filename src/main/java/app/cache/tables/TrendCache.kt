/*
 * Keeps trends in a local table of id and position. loadTrend rebuilds a Trend from one row by
 * loading its photo points of information from the photo points table and then its documents. A
 * trend without a photo is dropped. API responses are mapped through ChooserResult. No rows are
 * ever reported as pending.
 */
package app.cache.tables

import app.api.ApiEndpointType
import app.api.CacheManager
import app.sqlquery.CursorRowReader
import app.sqlquery.DataType
import app.sqlquery.SqlBuilder
import com.talrerel.osmose.core.model.objects.runtime.api.ApiCall
import com.talrerel.osmose.core.model.objects.server.PhotoPointOfInformation
import com.talrerel.osmose.core.model.objects.server.Trend
import storage.StorageHolder

class TrendCache(cacheManager: CacheManager) : BaseTable(cacheManager, null) {
    override fun listPending(): List<Any?> = listOf()

    override fun getTableName(): String = "trends"

    override fun create() {
        // selectTrends reads each row as a LONG then an INT, and loadTrend takes index 0 as the id
        // and index 1 as the position, so they depend on this column order.
        database.execute("CREATE TABLE $tableName (_id INTEGER PRIMARY KEY,position INTEGER )")
    }

    override fun processResponse(
        call: ApiCall,
        content: io.reactivex.rxjava3.core.Flowable<Any>,
    ): io.reactivex.rxjava3.core.Flowable<Any> = content.map(ChooserResult)

    override fun dropTable(hard: Boolean) {
        val db = database
        // A hard drop removes the table itself, so create must run again before the table is used;
        // otherwise only the rows are deleted.
        if (hard) {
            db.execute("DROP TABLE IF EXISTS $tableName")
            return
        }
        db.delete(tableName, null)
    }

    fun selectTrends(id: Long? = null): CursorRowReader {
        val db = database
        val builder = SqlBuilder.create(50)
        builder.select(tableName, false)
        builder.from(tableName)

        // With a null id no filter is added, so every trend row is returned.
        id?.let { builder.whereLongEquals(it, tableName, "_id") }

        val query = builder.toString()
        return db.query(query, DataType.LONG, DataType.INT)
    }

    /** Emits every trend that has a photo, then completes (see b_2 kind 26). */
    fun loadAll(emitter: io.reactivex.rxjava3.core.FlowableEmitter<Any>) =
        androidx.core.view.inputmethod.b_2(26, this).subscribe(emitter)

    companion object {
        @JvmStatic
        fun loadTrend(reader: CursorRowReader): Trend? {
            val keyId: Long = reader.getLong(0)
            val position: Int = reader.getInt(1)

            val photoPoiManager =
                StorageHolder.instance!!
                    .database
                    .getCache(ApiEndpointType.PPOIS) as PhotoPointsTable
            val photoPOIs = ArrayList<PhotoPointOfInformation>()
            val builder = SqlBuilder.create(200)
            builder.select("photo_points_of_information", true)
            builder.from("photo_points_of_information")
            builder.whereLongEquals(keyId, "photo_points_of_information", "trend_id")
            photoPoiManager.database
                .query(builder.toString(), DataType.INT, DataType.INT, DataType.INT, DataType.INT, DataType.INT)
                .use { cursor ->
                    while (cursor.moveToNext()) {
                        // The first five columns of each row are passed as ints, in constructor
                        // order.
                        photoPOIs.add(
                            PhotoPointOfInformation(
                                cursor.getInt(0),
                                cursor.getInt(1),
                                cursor.getInt(2),
                                cursor.getInt(3),
                                cursor.getInt(4),
                            ),
                        )
                    }
                }

            val trend = Trend(keyId, position, photoPOIs)
            app.data.documentData.loadDocuments(trend)
            // A trend without a photo is not kept
            return if (trend.photo() == null) null else trend
        }
    }
}
