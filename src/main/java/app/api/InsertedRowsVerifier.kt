/*
 * Inserts every row of each TableRows entry into that entry's named table through the
 * CacheManager's connection, in list order, and stops at the first insert that yields no positive
 * row id.
 */
package app.api

import app.sqlquery.TableRows

internal class InsertedRowsVerifier(
    private val transaction: ApiDataSource,
    private val database: CacheManager,
    private val entries: MutableList<TableRows>
) :
    Function0<Unit> {
    override operator fun invoke() {
        for (requestResult in entries) {
            for (row in requestResult.rows) {
                val rowId = database.connection!!.insert(requestResult.tableName, row)
                // The check throws IllegalStateException with the data source identifier; rows
                // already inserted before that point are not undone here.
                check(rowId > 0) { "No rows inserted ! " + transaction.identifier }
            }
        }
    }
}
