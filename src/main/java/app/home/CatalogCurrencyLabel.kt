/*
 * Reads, for a given context, the boolean setting stored under the catalog's own key (catalogKey),
 * which is the key CatalogStoreModeToggle writes.
 */
package app.home

import android.content.Context
import app.prefs.AppSettingsStore
import com.talrerel.osmose.core.model.objects.server.Catalog

class CatalogCurrencyLabel(
    private val catalog: Catalog
) : Function1<Context, Boolean> {
    override fun invoke(context: Context): Boolean {
        return AppSettingsStore.getBoolean(
            context, AppSettingsStore.catalogKey(catalog)
        )
    }
}
