/*
 * Adds conditions to the builder that keep only photo files whose fileable type is accessory or
 * shade on the named table, then returns the same builder.
 */
package app.cache.tables

import app.sqlquery.SqlBuilder

internal object DuplicatePhotoDocumentsInserter :
    Function2<SqlBuilder, String, SqlBuilder> {
    override fun invoke(
        builder: SqlBuilder,
        mainDocuments: String,
    ): SqlBuilder {
        builder.whereIn(mainDocuments, "fileable_type", setOf("accessory", "shade"))
        builder.whereEquals(mainDocuments, "file_type", "photo")
        return builder
    }
}
