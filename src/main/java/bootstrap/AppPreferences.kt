package bootstrap

import android.content.Context
import app.settings.ScreenSettings
import app.storage.DefaultConfigurator
import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d

/**
 * The user's stored preferences, read in the context of the running activity.
 */
class AppPreferences(private val context: Context) {

    /**
     * The visualization mode the user chose in the settings, or the first available one when the
     * stored mode is not offered.
     */
    fun mode3d(): Mode3d? = ScreenSettings.getVisualizationMode(context)

    companion object {
        /**
         * Preferences bound to the current activity. Throws when no activity is running.
         */
        @JvmStatic
        fun current(): AppPreferences =
            AppPreferences(checkNotNull(DefaultConfigurator.currentActivity) { "No activity currently running" })
    }
}
