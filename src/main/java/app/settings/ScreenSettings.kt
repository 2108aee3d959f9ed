package app.settings

import android.content.Context
import app.prefs.AppSettingsStore
import com.talrerel.osmose.android.activities.splashscreen.SplashScreenActivity
import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d

/**
 * Thin wrapper over AppSettingsStore for screen, visualization and download preferences.
 */
object ScreenSettings {
    fun getDouble(context: Context, key: String?): Double {
        return AppSettingsStore.getDouble(context, key)
    }

    fun getFloat(context: Context, key: String): Float {
        return AppSettingsStore.getFloat(context, key)
    }

    fun getVisualizationMode(context: Context): Mode3d {
        val current = Mode3d.fromValue(AppSettingsStore.getString(context, "VISUALIZATION_MODE"))
        val availableModes = AppSettingsStore.visualizationModes(context)
        // The stored mode is kept if it is available or if no modes are listed. Otherwise the
        // first available mode is used: for example, a stored AR missing from a non-empty list
        // gives that list's first entry.
        return if (availableModes.isNotEmpty() && !availableModes.contains(current)) availableModes[0] else current
    }

    /**
     * Return `true` if any of the [PreferenceStoreHolder.screenIds] is still unseen.
     */
    fun isAnyScreenUnseen(context: Context): Boolean {
        // Stops at the first unseen screen; an empty id list gives false.
        val screens = PreferenceStoreHolder.screenIds()
        screens.forEach {
            if (isScreenUnseen(context, it)) return true
        }
        return false
    }

    @JvmStatic
    fun isScreenUnseen(context: Context, pScreenId: String): Boolean {
        return AppSettingsStore.getBoolean(context, pScreenId)
    }

    fun setDownloadMode(
        context: Context,
        downloadMode: SplashScreenActivity.SplashscreenDownloadMode?
    ) {
        // A null mode removes the key instead of storing a value.
        if (downloadMode != null) {
            // Stored by enum constant name, so renaming a constant changes the stored string.
            AppSettingsStore.setString(context, "DOWNLOAD_MODE_ID", downloadMode.name)
        } else {
            AppSettingsStore.clear(context, "DOWNLOAD_MODE_ID")
        }
    }

    fun setDouble(
        context: Context,
        value: Double,
        key: String?
    ) {
        AppSettingsStore.setFloat(context, key, value.toFloat())
    }

    /**
     * Mark all screen as unseen or not, depending on the provided [unseen].
     * @param context The android context.
     * @param unseen  `true` to mark all screens as unseen, `false` else.
     */
    fun setAllScreensUnseen(
        context: Context?,
        unseen: Boolean
    ) {
        // Only ids listed by PreferenceStoreHolder are written; other boolean keys keep their
        // values.
        val screens = PreferenceStoreHolder.screenIds()
        screens.forEach { screenId: String? ->
            AppSettingsStore.setBoolean(context, screenId, unseen)
        }
    }

    /**
     * Mark a single screen as seen.
     * @param context  The android context.
     * @param pScreenId The id of the screen. Should correspond to one of the values provided by the [PreferenceStoreHolder].
     */
    @JvmStatic
    fun markScreenSeen(
        context: Context,
        pScreenId: String
    ) {
        AppSettingsStore.setBoolean(context, pScreenId, false)
    }
}
