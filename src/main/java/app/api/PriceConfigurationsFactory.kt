/*
 * Creates a PriceConfigurationTable on each call, pairing the given CacheManager with the
 * PRICE_CONFIGURATIONS table type.
 */
package app.api

import app.cache.tables.PriceConfigurationTable
import app.data.TableType

internal object PriceConfigurationsFactory : (CacheManager) -> PriceConfigurationTable {
    override fun invoke(cacheManager: CacheManager): PriceConfigurationTable {
        return PriceConfigurationTable(
            cacheManager,
            TableType.PRICE_CONFIGURATIONS
        )
    }
}
