/*
 * Reads the CATALOG_DEFAULT_CURRENCY boolean for one catalog, under the catalog-scoped key that
 * CatalogDefaultCurrencyToggle writes when its switch changes.
 */
package app.home

import android.content.Context
import app.prefs.AppSettingsStore
import com.talrerel.osmose.core.model.objects.server.Catalog

class CatalogDefaultCurrencyLabel(
    private val catalog: Catalog
) : Function1<Context, Boolean> {
    override fun invoke(context: Context): Boolean {
        return AppSettingsStore.getBoolean(
            context,
            AppSettingsStore.catalogSettingKey(catalog, "CATALOG_DEFAULT_CURRENCY")
        )
    }
}
