/*
 * Defers an insert: when invoked, it writes the given row builders into the table called name
 * through the data source's database, as one TableRows batch.
 */
package app.catalog3

import app.sqlquery.TableRows
import app.sqlquery.ValuesBuilder
import app.cache.tables.BaseTable

internal class PersistDataTask(
  private val dataSource : BaseTable,
  private val name : String,
  private val data : List<ValuesBuilder>
) : () -> Unit {
  override fun invoke() {
    dataSource.database.insertRows(
      arrayListOf(TableRows(name, data))
    )
  }
}
