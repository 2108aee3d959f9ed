package app.catalog2

import app.cache.tables.DocumentsTable
import storage.StorageAccessors
import app.data.CursorWrapper
import app.data.DataLayer
import app.data.EntityWrapper
import app.sqlquery.SqlBuilder
import cache.Database
import com.talrerel.osmose.core.model.objects.server.Catalog
import com.talrerel.osmose.core.model.objects.server.Document
import com.talrerel.osmose.core.model.objects.server.ServerCapture
import com.talrerel.osmose.core.model.objects.server.Trend
import com.talrerel.osmose.core.model.objects.server.parts.categories.AccessoryCategory
import com.talrerel.osmose.core.model.objects.server.parts.categories.PartCategory
import priroza.DownloadMode

/**
 * Reads the documents table: the files (photos, 3D models, fonts...) attached to server objects,
 * and their download state. Rows are read in DocumentsTable.COLUMN_NAMES order.
 */
class DocumentData(instance: DataLayer) : EntityWrapper(instance) {

    private fun table(): DocumentsTable = StorageAccessors.getDatabase().documentCache

    private fun database(): Database = table().database as Database

    /**
     * Builds the document from the row's columns, starting at offset, in COLUMN_NAMES order: _id,
     * internal_id, url, size, position, last_modification, fileable_id, fileable_type, file_type,
     * directory, downloaded.
     */
    fun fromCursor(cursor: CursorWrapper, offset: Int = 0): Document = Document(
        cursor.getLong(offset),
        cursor.getLongOrNull(offset + 1),
        null,
        cursor.getString(offset + 2),
        cursor.getLongOrNull(offset + 3),
        (cursor.getRow()[offset + 4] as Number?)?.toInt(),
        cursor.getStringOrEmpty(offset + 8),
        cursor.getLong(offset + 6),
        cursor.getStringOrEmpty(offset + 7),
        cursor.getString(offset + 9),
        cursor.getBoolean(offset + 10),
        false,
        cursor.getLong(offset + 5),
    )

    private fun query(fill: SqlBuilder.() -> Unit): List<Document> {
        val sql = SqlBuilder.create(300).apply {
            select("documents", false, *DocumentsTable.COLUMN_NAMES)
            from("documents")
            fill()
        }.toString()
        return database().query(sql, *DocumentsTable.COLUMN_TYPES).use {
            val documents = ArrayList<Document>()
            while (it.moveToNext()) {
                documents.add(fromCursor(it, 0))
            }
            documents
        }
    }

    /**
     * The documents with these local ids, in table order. Unknown ids are skipped.
     */
    fun findByIds(ids: Set<Long>): List<Document> =
        if (ids.isEmpty()) emptyList() else query { whereIn("documents", "_id", ids) }

    /**
     * The documents of the given objects, limited to the given file types; an empty set of file
     * types keeps every type.
     */
    fun findDocuments(fileableType: String, fileTypes: Set<String>, fileableIds: Set<Long>): List<Document> =
        if (fileableIds.isEmpty()) emptyList() else query {
            whereEquals("documents", "fileable_type", fileableType)
            whereIn("documents", "fileable_id", fileableIds)
            if (fileTypes.isNotEmpty()) whereIn("documents", "file_type", fileTypes)
        }

    private fun attach(fileableType: String, fileableId: Long, addDocument: (Document) -> Unit) {
        findDocuments(fileableType, emptySet(), setOf(fileableId)).forEach(addDocument)
    }

    /** Gives the trend its photo and its other files. */
    fun loadDocuments(trend: Trend) = attach("trend", trend.id(), trend::addDocument)

    /** Gives the catalog its photos and its font files. */
    fun loadFonts(catalog: Catalog) = attach("catalog", catalog.id(), catalog::addDocument)

    /** Gives an accessory or shade category its files. */
    fun add(category: PartCategory) = attach(
        if (category is AccessoryCategory) "accessory_category" else "shade_category",
        category.id(),
        category::addDocument,
    )

    /** Gives a server capture its photo. */
    fun save(capture: ServerCapture) = attach("server_capture", capture.id(), capture::addDocument)

    /**
     * The Vuforia marker sets (the data of the AR markers) kept on the device; throws
     * DocumentException when one that was downloaded has no readable file.
     */
    fun load(): List<Document> {
        val markerSets = query { whereEquals("documents", "fileable_type", "markerset") }
        for (document in markerSets) {
            if (document.isDownloaded) {
                val file = app.download.SymbolsFontCache.fileOf(document)
                if (file == null || !file.canRead()) {
                    throw app.documents.DocumentException("Cannot read the marker set ${document.id()}")
                }
            }
        }
        return markerSets
    }

    /** The file is on the device: it is no longer counted as to download. */
    fun markDownloaded(documentId: Long) {
        database().execute("UPDATE documents SET downloaded = 1 WHERE _id = $documentId")
    }

    /**
     * The file could not be fetched and is skipped: it is no longer counted as to download, until
     * the table is filled again.
     */
    fun markFailed(documentId: Long) {
        database().execute("UPDATE documents SET ignored = 1 WHERE _id = $documentId")
    }

    /**
     * Whether files that the download mode needs are neither downloaded nor skipped. The required
     * mode needs the files the 3D view uses (every type but photos);
     * the minimal-data mode adds the photos of catalogs and categories, used to browse, and the
     * photo mode every photo. suggestUpdates adds nothing here, since a changed file comes back as
     * not downloaded when the documents are refreshed.
     */
    fun hasFilesToDownload(mode: DownloadMode, suggestUpdates: Boolean): Boolean {
        val filter = when (mode) {
            DownloadMode.REQUIRED -> "AND file_type <> 'photo'"
            DownloadMode.REQUIRED_WITH_MINIMAL_DATA ->
                "AND (file_type <> 'photo' OR fileable_type IN ('catalog', 'category'))"
            else -> ""
        }
        val sql = "SELECT _id FROM documents WHERE downloaded = 0 AND ignored = 0 $filter LIMIT 1"
        return database().query(sql, app.sqlquery.DataType.LONG).use { it.moveToNext() }
    }
}
