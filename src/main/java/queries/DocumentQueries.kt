package queries

import app.sqlquery.SqlBuilder

/**
 * Conditions on the documents table shared by the queries of the files download.
 */
object DocumentQueries {
    @JvmField
    val filter = DocumentFilter()

    class DocumentFilter {
        /**
         * Keeps the documents of the given file types, and the photos of the given fileable types;
         * other photos are left out. Both sets empty keep no document.
         */
        fun applyFileTypes(query: SqlBuilder, fileTypes: Collection<String>, photoFileableTypes: Collection<String>) {
            val byType = SqlBuilder.inClause("documents", "file_type", fileTypes.filter { it != "photo" })
            val photos = "documents.file_type = 'photo' AND " +
                SqlBuilder.inClause("documents", "fileable_type", photoFileableTypes)
            query.where("($byType OR ($photos))")
        }

        /**
         * Leaves out the documents whose download failed and was skipped, and the documents with no
         * file to fetch.
         */
        fun applyDefaults(query: SqlBuilder) {
            query.whereEquals("documents", "ignored", false)
            query.where("documents.url IS NOT NULL")
        }
    }
}
