package app.api

import tables.LimitTable

/**
 * Each call builds a new LimitTable with the fixed argument 1.
 */
internal object SingleLimitTable : (Database) -> LimitTable {
    override fun invoke(database: Database) = LimitTable(database, 1)
}
