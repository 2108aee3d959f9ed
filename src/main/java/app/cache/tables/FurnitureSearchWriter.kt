/*
 * Inserts the given rows into furnitures_search in one insertAll call on the furniture table's
 * database.
 */
package app.cache.tables

import app.sqlquery.TableRows
import cache.Database

class FurnitureSearchWriter(
    private val furnitureTable: FurnitureTable,
    private val data: List<Any?>,
) : Function0<Any?> {
    override fun invoke(): Any? {
        val connection = furnitureTable.database
        val connection1 = connection as Database
        // The list cast is unchecked, so every element must already be a ValuesBuilder.
        val insertRequest = arrayListOf(TableRows("furnitures_search", data as List<app.sqlquery.ValuesBuilder>))
        connection1.insertAll(insertRequest)
        return Unit
    }
}
