package common

import android.content.Context
import app.data.DataLayer
import app.data.preferencesData
import app.network.ServerAddresses
import app.prefs.AppSettingsStore
import app.project2.SettingKey
import auth.AuthToken
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import exceptions.DataException
import exceptions.HttpException
import exceptions.InvalidSessionException
import exceptions.ServerException
import network.HttpClientHolder
import okhttp3.FormBody
import okhttp3.Request
import security.SecurityManager

/**
 * The API session of the stored user: its token, kept until it expires, and the login that gets
 * a new one.
 */
class CachedSession(private val context: Context) {
    /** The current token; read and written under this session's lock. */
    @JvmField
    var token: AuthToken? = null

    /** The catalogue access the token was issued for. */
    private var tokenSecondaryUserId: String? = null

    /**
     * The password to log in with, when it differs from the stored one. Changing it drops the
     * token, so that the next call logs in with it.
     */
    var password: String? = null
        set(value) {
            synchronized(this) {
                field = value
                token = null
                SecurityManager.update(context, null)
            }
        }

    /**
     * The token of the session: the current one while it is valid, else a new one from the
     * server's login with the stored credentials.
     *
     * @throws InvalidSessionException when there are no credentials or the server refuses them
     */
    @Synchronized
    fun load(): String {
        val secondaryUserId = selectedSecondaryUserId()
        val current = token ?: SecurityManager.read(context)?.also {
            token = it
            tokenSecondaryUserId = SecurityManager.secondaryUserId(context)
        }
        if (current != null && System.currentTimeMillis() < current.expiresAt &&
            secondaryUserId == tokenSecondaryUserId
        ) {
            return current.token
        }
        val login = AppSettingsStore.getLogin()
        val password = password ?: AppSettingsStore.getPassword()
        if (login == null || password == null) {
            throw InvalidSessionException("No stored credentials")
        }
        val form = FormBody.Builder().add("login", login).add("password", password)
        if (secondaryUserId != null) {
            form.add("secondary_user_id", secondaryUserId)
        }
        val request = Request.Builder()
            .url(ServerAddresses.apiBaseUrl() + "token")
            .post(form.build())
            .build()
        HttpClientHolder.cachedHttpClient.newCall(request).execute().use { response ->
            val body = response.body?.string().orEmpty()
            val json = try {
                JsonParser.parseString(body).takeIf { it.isJsonObject }?.asJsonObject
            } catch (e: RuntimeException) {
                null
            }
            val code = response.code
            if (!response.isSuccessful) {
                val message = json?.let { errorOf(it) } ?: "HTTP $code"
                throw when {
                    code == 401 || code == 403 -> InvalidSessionException(message)
                    code >= 500 -> ServerException(message)
                    else -> HttpException(code, message)
                }
            }
            val value = json?.get("token")?.takeIf { it.isJsonPrimitive }?.asString
                ?: throw DataException("No token in the login answer")
            val expiresAt = json.get("expires_at")?.takeIf { it.isJsonPrimitive }?.asLong
                ?: json.get("expires_in")?.takeIf { it.isJsonPrimitive }?.let {
                    System.currentTimeMillis() + it.asLong * 1000L
                }
                ?: throw DataException("No expiry in the login answer")
            val newToken = AuthToken(value, expiresAt)
            token = newToken
            tokenSecondaryUserId = secondaryUserId
            SecurityManager.update(context, newToken, secondaryUserId)
            return value
        }
    }

    /**
     * The catalogue access chosen on the splash screen (the secondary user the session acts for),
     * or null when none is chosen.
     */
    private fun selectedSecondaryUserId(): String? {
        if (DataLayer.instance == null) return null
        return preferencesData.getString(SettingKey.SELECTED_SECONDARY_USER_ID)?.takeUnless { it.isBlank() }
    }

    private fun errorOf(json: JsonObject): String? =
        sequenceOf("error", "message")
            .mapNotNull { json.get(it)?.takeIf { element -> element.isJsonPrimitive }?.asString }
            .firstOrNull { it.isNotBlank() }
}
