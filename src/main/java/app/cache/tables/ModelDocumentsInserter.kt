/*
 * Restricts a query on the named table to files of type anchor, model or bin, returning the same
 * builder.
 */
package app.cache.tables

import app.sqlquery.SqlBuilder

internal object ModelDocumentsInserter :
    Function2<SqlBuilder, String, SqlBuilder> {
    override fun invoke(
        builder: SqlBuilder,
        mainDocuments: String,
    ): SqlBuilder {
        builder.whereIn(mainDocuments, "file_type", setOf("anchor", "model", "bin"))
        return builder
    }
}
