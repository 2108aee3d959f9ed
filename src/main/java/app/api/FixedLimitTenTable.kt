package app.api

import tables.LimitTable

/**
 * Each call builds a new LimitTable with the fixed argument 10.
 */
internal object FixedLimitTenTable : (Database) -> LimitTable {
    override fun invoke(database: Database) = LimitTable(database, 10)
}
