package app.prefs

import android.content.Context
import android.content.SharedPreferences
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d
import com.talrerel.osmose.core.model.objects.server.Catalog
import java.util.Currency
import java.util.Date
import java.util.Locale

/**
 * The app's settings, kept in one SharedPreferences file: the user's choices and screen flags by
 * key, the stored credentials, the per-catalog settings, and the dates of the last updates. A key
 * that was never written reads as its default ([defaultBoolean] and the others): a resource value
 * for the keys that have one, else false, 0 or null.
 *
 * Every call with a context opens the file if needed; the calls without one need it opened before.
 */
object AppSettingsStore {
    private const val PREFERENCES_NAME = "talrerel_settings"
    private const val LOGIN_KEY = "LOGIN"
    private const val PASSWORD_KEY = "PASSWORD"
    private const val FULL_DOWNLOAD_KEY = "FULL_DOWNLOAD"
    private const val LAST_UPDATE_KEY = "LAST_UPDATE"
    private const val LAST_CACHE_UPDATE_KEY = "LAST_CACHE_UPDATE"
    private const val LAST_OPENED_KEY = "LAST_OPENED"
    private const val CATALOG_PRICE_DISPLAY = "CATALOG_PRICE_DISPLAY"

    @JvmField
    val instance = this

    lateinit var preferences: SharedPreferences

    /**
     * Values read once and kept, such as the price coefficient of each catalog.
     */
    @JvmField
    val floatCache = ValueCache<Float?>()

    private val flagCache = ValueCache<Boolean>()

    /**
     * The currency of the device's country, EUR when it has none.
     */
    @JvmField
    val defaultCurrency: String = runCatching { Currency.getInstance(Locale.getDefault()).currencyCode }.getOrNull() ?: "EUR"

    /**
     * A cache of values by key; a computed null is kept too.
     */
    class ValueCache<T> {
        private val values = HashMap<String, T>()

        /** The value of [key], loaded by [supplier] on a miss; a load failure comes as its cause. */
        @Synchronized
        @Throws(java.util.concurrent.ExecutionException::class)
        fun get(key: String, supplier: () -> T): T {
            if (values.containsKey(key)) {
                @Suppress("UNCHECKED_CAST")
                return values[key] as T
            }
            val value = try {
                supplier()
            } catch (e: Exception) {
                throw java.util.concurrent.ExecutionException(e)
            }
            return value.also { values[key] = it }
        }

        @Synchronized
        fun clear() = values.clear()
    }

    @JvmStatic
    fun init(context: Context) {
        if (!this::preferences.isInitialized) {
            preferences = context.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
        }
    }

    private fun prefs(context: Context): SharedPreferences {
        init(context)
        return preferences
    }

    /*
     * Defaults
     */

    @JvmStatic
    fun defaultBoolean(context: Context, key: String): Boolean = false

    @JvmStatic
    fun defaultInt(context: Context, key: String): Int = when (key) {
        "FILTER_ORDER" -> 6
        "PROJECT_SORTING" -> SettingsDefaults.DEFAULT_PROJECT_SORTING.ordinal
        "SCREENSHOTATOR_VIEW_ANGLE_HORIZONTAL" -> context.resources.getInteger(R.integer.configurator_camera_angle_horizontal)
        "SCREENSHOTATOR_VIEW_ANGLE_VERTICAL" -> context.resources.getInteger(R.integer.configurator_camera_angle_vertical)
        "SCREENSHOTATOR_FOV_FACTOR" -> context.resources.getInteger(R.integer.configurator_camera_fov_factor)
        else -> 0
    }

    @JvmStatic
    fun defaultFloat(context: Context, key: String): Float = when (key) {
        "CONTRAST_VALUE" -> context.resources.getFraction(R.fraction.inn_contrast_default_value, 1, 1)
        "LUMINOSITY_VALUE" -> context.resources.getFraction(R.fraction.inn_luminosity_default_value, 1, 1)
        "SATURATION_VALUE" -> context.resources.getFraction(R.fraction.inn_saturation_default_value, 1, 1)
        "ROTATION_FILTER_MINCUTOFF", "TRANSLATION_FILTER_MINCUTOFF" -> 50f
        "ROTATION_FILTER_BETA" -> 0.01f
        "ROTATION_FILTER_DCUTOFF" -> 1.5f
        "TRANSLATION_FILTER_BETA" -> 0.005f
        "TRANSLATION_FILTER_DCUTOFF" -> 7f
        else -> defaultInt(context, key).toFloat()
    }

    @JvmStatic
    fun defaultString(context: Context, key: String): String? = null

    /*
     * Reads
     */

    @JvmStatic
    fun getBoolean(context: Context, key: String): Boolean = prefs(context).getBoolean(key, defaultBoolean(context, key))

    @JvmStatic
    fun getInt(context: Context, key: String): Int = prefs(context).getInt(key, defaultInt(context, key))

    /** A decimal setting; one stored as a whole number (the screenshot height is) reads as that number. */
    @JvmStatic
    fun getFloat(context: Context, key: String): Float =
        (prefs(context).all[key] as? Int)?.toFloat() ?: prefs(context).getFloat(key, defaultFloat(context, key))

    @JvmStatic
    fun getDouble(context: Context, key: String?): Double = getFloat(context, key.orEmpty()).toDouble()

    @JvmStatic
    fun getString(context: Context, key: String): String? = prefs(context).getString(key, defaultString(context, key))

    @JvmStatic
    fun readString(context: Context, key: String): String? = getString(context, key)

    @JvmStatic
    fun readInt(context: Context, key: String): Int = getInt(context, key)

    @JvmStatic
    fun readNumber(context: Context, key: String): Int = getInt(context, key)

    @JvmStatic
    fun readDecimal(context: Context, key: String): Float = getFloat(context, key)

    @JvmStatic
    fun isEnabled(context: Context, key: String): Boolean = getBoolean(context, key)

    /**
     * A boolean setting read once, then kept until [updateSettings] drops the kept values.
     */
    @JvmStatic
    fun getFlag(context: Context, key: String): Boolean = flagCache.get(key) { getBoolean(context, key) }

    /*
     * Writes
     */

    @JvmStatic
    fun putBoolean(context: Context, key: String, value: Boolean) {
        prefs(context).edit().putBoolean(key, value).apply()
        flagCache.clear()
    }

    @JvmStatic
    fun putInt(context: Context, key: String, value: Int) = prefs(context).edit().putInt(key, value).apply()

    @JvmStatic
    fun putFloat(context: Context, key: String?, value: Float) {
        prefs(context).edit().putFloat(key.orEmpty(), value).apply()
        floatCache.clear()
    }

    @JvmStatic
    fun putString(context: Context, key: String, value: String?) = prefs(context).edit().putString(key, value).apply()

    @JvmStatic
    fun setBoolean(context: Context?, key: String?, value: Boolean) =
        putBoolean(requireNotNull(context) { "No context to store $key" }, requireNotNull(key) { "No key to store" }, value)

    @JvmStatic
    fun setInt(context: Context, key: String, value: Int) = putInt(context, key, value)

    @JvmStatic
    fun setFloat(context: Context, key: String?, value: Float) = putFloat(context, key, value)

    @JvmStatic
    fun setString(context: Context, key: String, value: String?) = putString(context, key, value)

    @JvmStatic
    fun writeBoolean(context: Context, key: String, value: Boolean) = putBoolean(context, key, value)

    @JvmStatic
    fun writeInt(context: Context, key: String, value: Int) = putInt(context, key, value)

    @JvmStatic
    fun writeCaption(context: Context, key: String, value: Int) = putInt(context, key, value)

    @JvmStatic
    fun writeFloat(context: Context, key: String, value: Float) = putFloat(context, key, value)

    @JvmStatic
    fun writeString(context: Context, key: String, value: String?) = putString(context, key, value)

    @JvmStatic
    fun setEnabled(context: Context, key: String, value: Boolean) = putBoolean(context, key, value)

    @JvmStatic
    fun clear(context: Context, key: String) {
        prefs(context).edit().remove(key).apply()
        floatCache.clear()
        flagCache.clear()
    }

    /**
     * Whether the next download is a full one.
     */
    @JvmStatic
    fun setFlag(fullDownload: Boolean) {
        preferences.edit().putBoolean(FULL_DOWNLOAD_KEY, fullDownload).apply()
    }

    /**
     * Drops the kept values (clearValues: the decimal values, clearFlags: the flags), so that the
     * next reads see the stored ones.
     */
    fun updateSettings(clearValues: Boolean = true, clearFlags: Boolean = true) {
        if (clearValues) floatCache.clear()
        if (clearFlags) flagCache.clear()
    }

    /*
     * Credentials
     */

    @JvmStatic
    fun getLogin(): String? = preferences.getString(LOGIN_KEY, null)

    @JvmStatic
    fun getPassword(): String? = preferences.getString(PASSWORD_KEY, null)

    @JvmStatic
    fun getStoredLogin(): String? = getLogin()

    @JvmStatic
    fun getStoredPassword(): String? = getPassword()

    /**
     * The user's mail, which is the login.
     */
    @JvmStatic
    fun getEmail(): String? = getLogin()

    @JvmStatic
    fun currentMail(): String? = getLogin()

    /*
     * Dates
     */

    @JvmStatic
    fun setLastUpdate(date: Date?) = setDate(LAST_UPDATE_KEY, date)

    @JvmStatic
    fun setLastCacheUpdate(date: Date?) = setDate(LAST_CACHE_UPDATE_KEY, date)

    @JvmStatic
    fun setLastOpened(time: Long) {
        preferences.edit().putLong(LAST_OPENED_KEY, time).apply()
    }

    private fun setDate(key: String, date: Date?) {
        val editor = preferences.edit()
        if (date == null) editor.remove(key) else editor.putString(key, com.bumptech.glide.d_2.J(date))
        editor.apply()
    }

    /*
     * Per catalog
     */

    /**
     * The key of a catalog's own value of setting, e.g. "CATALOG_PRICE_DISPLAY_12".
     */
    @JvmStatic
    @JvmOverloads
    fun catalogKey(catalog: Catalog, setting: String = CATALOG_PRICE_DISPLAY): String = setting + "_" + catalog.id()

    @JvmStatic
    fun catalogSettingKey(catalog: Catalog, setting: String): String = catalogKey(catalog, setting)

    /**
     * The key of the catalog's corrected-price display switch.
     */
    @JvmStatic
    fun priceDisplayKey(catalog: Catalog): String = catalogKey(catalog)

    /*
     * Visualization modes
     */

    /**
     * The 3D modes of this device: the viewer, and AR when ARCore is available.
     */
    @JvmStatic
    fun visualizationModes(context: Context): List<Mode3d> =
        if (getBoolean(context, "IS_AR_CORE_AVAILABLE")) listOf(Mode3d.VIEWER, Mode3d.AR) else listOf(Mode3d.VIEWER)

    @JvmStatic
    fun availableModes(context: Context): List<Mode3d> = visualizationModes(context)

    @JvmStatic
    fun getAvailableModes(context: Context): List<Mode3d> = visualizationModes(context)
}
