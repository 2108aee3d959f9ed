/*
 * Handles a contrast slider change by storing the value as a float setting, refreshing that
 * slider's row when a settings fragment view is present, and refreshing the router only when it
 * reports started. It throws if the owner has no activity attached.
 */
package app.home

import app.bootstrap.ServiceLocator
import app.controller.BaseController
import app.dorraren.ControllerOperation
import app.prefs.AppSettingsStore
import app.ui.items.SliderItem
import com.talrerel.osmose.android.activities.fragments.SettingsFragment

internal class ContrastSliderListener(private val owner: SettingsController) :
    Function2<SliderItem, Double, Unit> {

    override fun invoke(
        slider: SliderItem,
        value: Double,
    ) {
        val c = owner.baseActivity!!
        AppSettingsStore.setFloat(c, "CONTRAST_VALUE", value.toFloat())
        (owner.view as SettingsFragment?)?.refreshSettingsItem(slider)
        if ((ServiceLocator.getRouter() as BaseController).started) (ServiceLocator.getRouter() as ControllerOperation).refresh()
    }
}
