/*
 * Reads the CONFIGURATOR_INITIAL_ZOOM setting, which is stored as a float, and widens it to a
 * Double.
 */
package app.home

import android.content.Context
import app.prefs.AppSettingsStore

object ConfiguratorInitialZoomReader : Function1<Context, Double> {
    override fun invoke(context: Context): Double {
        return AppSettingsStore.getFloat(
            context,
            "CONFIGURATOR_INITIAL_ZOOM"
        ).toDouble()
    }
}
