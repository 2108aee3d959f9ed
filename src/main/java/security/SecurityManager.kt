package security

import android.content.Context
import auth.AuthToken

/**
 * Keeps the API session's token between runs of the app, in the app's private preferences.
 */
object SecurityManager {
    private const val PREFERENCES = "security"
    private const val TOKEN_KEY = "TOKEN"
    private const val EXPIRES_AT_KEY = "TOKEN_EXPIRES_AT"
    private const val SECONDARY_USER_KEY = "TOKEN_SECONDARY_USER_ID"

    /**
     * Stores [token] (issued for the catalogue access [secondaryUserId], null: the account's own),
     * or forgets the stored one when null: the next call logs in again.
     */
    @JvmStatic
    @JvmOverloads
    fun update(context: Context, token: AuthToken?, secondaryUserId: String? = null) {
        val editor = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
        if (token == null) {
            editor.remove(TOKEN_KEY).remove(EXPIRES_AT_KEY).remove(SECONDARY_USER_KEY)
        } else {
            editor.putString(TOKEN_KEY, token.token).putLong(EXPIRES_AT_KEY, token.expiresAt)
                .putString(SECONDARY_USER_KEY, secondaryUserId)
        }
        editor.apply()
    }

    /** The stored token, or null when none is stored. */
    @JvmStatic
    fun read(context: Context): AuthToken? {
        val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        val token = preferences.getString(TOKEN_KEY, null) ?: return null
        return AuthToken(token, preferences.getLong(EXPIRES_AT_KEY, 0L))
    }

    /** The catalogue access the stored token was issued for (null: the account's own). */
    @JvmStatic
    fun secondaryUserId(context: Context): String? =
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(SECONDARY_USER_KEY, null)
}
