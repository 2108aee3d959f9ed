package app.prefs

import android.content.Context
import com.talrerel.osmose.android.TalrerelApplication

/**
 * The key that CipherUtils encrypts the app's stored secrets with: made once per installation
 * (CipherUtils.generateKey) and kept in the app's private preferences.
 */
object OpeningMode {
    private const val PREFERENCES_NAME = "cipher_preferences"
    private const val KEY_NAME = "CIPHER_KEY"

    @JvmStatic
    @Synchronized
    fun keyBytes(): ByteArray {
        val preferences = TalrerelApplication.context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
        val key = preferences.getString(KEY_NAME, null)
            ?: CipherUtils.generateKey().also { preferences.edit().putString(KEY_NAME, it).apply() }
        return CipherUtils.decodeBase64(key)
    }
}
