/*
 * Switch listener that stores the checked state under the catalog's own key, which
 * CatalogCurrencyLabel reads back, and then clears the Model instance's cache. The settings screen
 * must be attached, because its activity is taken with !!.
 */
package app.home

import android.widget.CompoundButton
import app.prefs.AppSettingsStore
import com.talrerel.osmose.core.model.application.Model
import com.talrerel.osmose.core.model.objects.server.Catalog

class CatalogStoreModeToggle(
    private val fragment: SettingsController,
    private val catalog: Catalog
) : Function2<CompoundButton, @ParameterName(name = "isChecked") Boolean, Unit> {
    override fun invoke(compoundButton: CompoundButton, b: Boolean) {
        AppSettingsStore.putBoolean(fragment.activity!!, AppSettingsStore.catalogKey(catalog), b)
        Model.instance().clearCache()
    }
}
