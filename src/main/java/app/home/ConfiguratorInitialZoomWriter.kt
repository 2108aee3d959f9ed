/*
 * Writes a Double to the CONFIGURATOR_INITIAL_ZOOM setting as a float, so any precision beyond
 * float is lost; ConfiguratorInitialZoomReader reads it back.
 */
package app.home

import android.content.Context
import app.prefs.AppSettingsStore

object ConfiguratorInitialZoomWriter : Function2<Context, @ParameterName(name = "d") Double, Unit> {
    override fun invoke(context: Context, doubld: Double) {
        AppSettingsStore.putFloat(
            context,
            "CONFIGURATOR_INITIAL_ZOOM",
            doubld.toFloat()
        )
    }
}
