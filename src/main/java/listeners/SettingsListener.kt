package listeners

/**
 * The settings list: refreshed (see RefreshListener) when the settings change, and locked while
 * the store mode password is pending.
 */
interface SettingsListener : RefreshListener {
    /** Whether the settings can't be changed now (store mode, until the password is given). */
    fun isLocked(): Boolean
}
