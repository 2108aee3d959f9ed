package prefs

import android.content.Context
import android.content.SharedPreferences
import app.prefs.AppSettingsStore

/**
 * The settings the download service keeps between runs, in the app's settings (AppSettingsStore).
 */
object PersistencePreferences {
    /** The stored size of the files to download, in bytes, saved when their download starts. */
    private const val DOWNLOAD_SIZE_KEY = "DOWNLOAD_SIZE_ID"

    // The keys of the stored credentials in AppSettingsStore.
    private const val LOGIN_KEY = "LOGIN"
    private const val PASSWORD_KEY = "PASSWORD"

    @JvmStatic
    val preferences: SharedPreferences
        get() = AppSettingsStore.preferences

    @JvmStatic
    fun getFlag(context: Context, key: String): Boolean = AppSettingsStore.getFlag(context, key)

    /** Stores the flag, and forgets the flags read so far so that the next read sees it. */
    @JvmStatic
    fun setFlag(context: Context, key: String, value: Boolean) {
        AppSettingsStore.putBoolean(context, key, value)
        AppSettingsStore.updateSettings(clearValues = false, clearFlags = true)
    }

    @JvmStatic
    fun setDownloadSize(size: Long) {
        preferences.edit().putLong(DOWNLOAD_SIZE_KEY, size).apply()
    }

    /** Forgets the connected user's password, and its login unless [keepLogin]. */
    @JvmStatic
    fun resetConnectedUser(keepLogin: Boolean) {
        val editor = preferences.edit().remove(PASSWORD_KEY)
        if (!keepLogin) {
            editor.remove(LOGIN_KEY)
        }
        editor.apply()
    }
}
