/*
 * Calls mapFileables on the documents table with the DuplicatePhotoDocumentsInserter filter and
 * returns its result.
 */
package app.cache.tables

internal class PhotoDocumentsProvider(documentsTable: DocumentsTable) : Function0<Any?> {
    private val documentsTable: DocumentsTable = documentsTable
    override fun invoke(): Any? = documentsTable.mapFileables(DuplicatePhotoDocumentsInserter)
}
