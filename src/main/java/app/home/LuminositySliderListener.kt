/*
 * Handles a luminosity slider move. The value is stored as a float under LUMINOSITY_VALUE, the
 * slider's row is refreshed if a SettingsFragment view is attached, and the router is refreshed
 * only once it reports started.
 */
package app.home

import app.bootstrap.ServiceLocator
import app.engine.EngineBase
import app.dorraren.ControllerOperation
import app.prefs.AppSettingsStore
import app.ui.items.SliderItem
import com.talrerel.osmose.android.activities.fragments.SettingsFragment

internal class LuminositySliderListener(private val owner: app.home.SettingsController) : (SliderItem, Double) -> Unit {
    override fun invoke(item: SliderItem, value: Double) {
        AppSettingsStore.setFloat(
            owner.activity!!,
            "LUMINOSITY_VALUE",
            value.toFloat()
        )
        (owner.view as SettingsFragment?)?.refreshSettingsItem(item)

        val router = ServiceLocator.getRouter() as EngineBase
        if (router.started) {
            (ServiceLocator.getRouter() as ControllerOperation).refresh()
        }
    }
}
