/*
 * Switch listener that stores the checked state as the catalog's CATALOG_DEFAULT_CURRENCY boolean,
 * which CatalogDefaultCurrencyLabel reads back. The settings screen must be attached, because its
 * activity is taken with !! and throws otherwise.
 */
package app.home

import android.widget.CompoundButton
import app.prefs.AppSettingsStore
import com.talrerel.osmose.core.model.objects.server.Catalog

class CatalogDefaultCurrencyToggle(
    private val fragment: SettingsController,
    private val catalog: Catalog
) : Function2<CompoundButton, @ParameterName(name = "isChecked") Boolean, Unit> {
    override fun invoke(compoundButton: CompoundButton, b: Boolean) {
        AppSettingsStore.putBoolean(
            fragment.activity!!,
            AppSettingsStore.catalogSettingKey(catalog, "CATALOG_DEFAULT_CURRENCY"), b
        )
    }
}
