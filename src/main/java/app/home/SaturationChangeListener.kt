/*
 * Applies a saturation slider change: stores the value as a float setting, redraws that slider's
 * row in the settings screen, and refreshes the router once it has started.
 */
package app.home

import com.talrerel.osmose.android.activities.fragments.SettingsFragment
import app.bootstrap.ServiceLocator
import app.prefs.AppSettingsStore
import app.ui.items.SliderItem

internal class SaturationChangeListener(
    private val settingsPresenter: SettingsController,
) : (SliderItem, Double) -> Unit {
    override fun invoke(
        slider: SliderItem,
        progressValue: Double,
    ) {
        val activity = settingsPresenter.activity!!
        AppSettingsStore
            .setFloat(activity, "SATURATION_VALUE", progressValue.toFloat())
        (settingsPresenter.view as SettingsFragment?)?.refreshSettingsItem(slider)
        if (ServiceLocator.getRouter().started) {
            ServiceLocator.getRouter().refresh()
        }
    }
}
