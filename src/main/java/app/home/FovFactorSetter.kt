/*
 * Saves a field-of-view factor as an int, truncating the double toward zero, so 1.9 is stored as
 * 1.
 */
package app.home

import android.content.Context
import app.prefs.AppSettingsStore

internal object FovFactorSetter : Function2<Context, Double, Unit> {
    override fun invoke(p1: Context, p2: Double) {
        AppSettingsStore.putInt(p1, "SCREENSHOTATOR_FOV_FACTOR", p2.toInt())
    }
}
