package tables

/**
 * The link tables chosen by their level (see app.cache.tables.LevelRepository), under the name
 * that app.api.SingleLimitTable and app.api.FixedLimitTenTable build them by. No endpoint type
 * creates its table through those two.
 */
typealias LimitTable = app.cache.tables.LevelRepository
