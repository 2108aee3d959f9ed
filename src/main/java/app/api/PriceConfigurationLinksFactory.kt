/*
 * Creates a PriceConfigurationLinksTable each time it is invoked, combining the supplied
 * CacheManager with the PRICE_CONFIGURATION_LINKS table type.
 */
package app.api

import app.cache.tables.PriceConfigurationLinksTable
import app.data.TableType

internal object PriceConfigurationLinksFactory : (CacheManager) -> PriceConfigurationLinksTable {
    override fun invoke(pCacheManager: CacheManager): PriceConfigurationLinksTable {
        return PriceConfigurationLinksTable(
            pCacheManager,
            TableType.PRICE_CONFIGURATION_LINKS
        )
    }
}
