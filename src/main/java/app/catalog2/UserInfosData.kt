package app.catalog2

import app.api.ApiEndpointType
import storage.StorageAccessors
import app.data.DataLayer
import app.data.EntityWrapper
import app.data.TableType
import app.project2.PreferenceStore
import app.project2.SettingKey
import app.sqlquery.DataType
import app.sqlquery.SqlBuilder
import cache.Database
import com.talrerel.osmose.core.model.application.Model

/**
 * The user's account details, as stored in the single row of the user_infos cache table. The
 * secondary user id comes from the preferences, where the splash screen stores the access the user
 * picked.
 */
class UserInfosData(instance: DataLayer) : EntityWrapper(instance) {

    /**
     * The external quote server of the user's first catalog; each value is null when the catalog
     * sets none.
     */
    class ExternalServer(
        val url: String?,
        val login: String?,
        val password: String?,
    )

    class UserInfo(
        /** The server id of the user, as text, or null when the row has none. */
        val userId: String?,
        /** The access picked on the splash screen, or null when none is stored. */
        val secondaryUserId: String?,
        /** The autolog email the data was downloaded with. */
        val autolog: String?,
        val languageCode: String?,
        val isPreviewMode: Boolean,
        /** Null when the catalog has no external server url. */
        val externalServer: ExternalServer?,
        val storeCode: String?,
        val siteCode: String?,
        val displaySalesCoefficient: Boolean,
    )

    private var loaded = false

    /**
     * Null until loaded, and when the table holds no row.
     */
    var userInfo: UserInfo? = null
        private set

    /**
     * The loaded user info. Setting it, even to the same value, tells the controller the current
     * user id, so analytics follow the user.
     */
    var value: UserInfo?
        get() = userInfo
        set(info) {
            userInfo = info
            loaded = true
            Model.controller().onUserIdChanged(info?.secondaryUserId ?: info?.userId)
        }

    override fun clear() {
        userInfo = null
        loaded = false
    }

    /**
     * Reads the row again, so changes made by a download are seen.
     */
    fun load() {
        val table = StorageAccessors.getDatabase().getCache(ApiEndpointType.USER_INFOS)
        val query = SqlBuilder.create(200).apply {
            select(
                "user_infos", false, "server_id", "autolog_email", "language", "is_preview_mode",
                "external_server_url", "external_server_login", "external_server_password",
                "store_code", "site_code", "d_s_coef"
            )
            from("user_infos")
        }.toString()
        val secondaryUserId = (instance.getOrCreateData(TableType.PREFERENCES) as PreferenceStore)
            .getString(SettingKey.SELECTED_SECONDARY_USER_ID)
            ?.takeUnless { it.isBlank() }
        userInfo = (table.database as Database).query(
            query,
            DataType.LONG, DataType.STRING, DataType.STRING, DataType.BOOLEAN,
            DataType.STRING, DataType.STRING, DataType.STRING,
            DataType.STRING, DataType.STRING, DataType.BOOLEAN
        ).use {
            if (it.moveToNext()) {
                val serverUrl = it.getString(4)
                UserInfo(
                    userId = it.getLongOrNull(0)?.toString(),
                    secondaryUserId = secondaryUserId,
                    autolog = it.getString(1),
                    languageCode = it.getString(2),
                    isPreviewMode = it.getBoolean(3),
                    // The login and password only matter with a server to send them to.
                    externalServer = serverUrl?.let { url ->
                        ExternalServer(url, it.getString(5), it.getString(6))
                    },
                    storeCode = it.getString(7),
                    siteCode = it.getString(8),
                    displaySalesCoefficient = it.getBoolean(9),
                )
            } else {
                null
            }
        }
        loaded = true
    }

    fun ensureLoaded() {
        if (!loaded) load()
    }

    /**
     * Whether the home shows the main categories, a setting of the version data.
     */
    fun hasMainCategories(): Boolean =
        (instance.getOrCreateData(TableType.VERSION) as ConfigurationSnapshot).hasMainCategories()

    companion object {
        /**
         * The autolog email the app signs in with now; compared with the stored one to detect a
         * change of community.
         */
        @JvmStatic
        fun currentAutolog(): String? = AutologEmail.get()
    }
}
