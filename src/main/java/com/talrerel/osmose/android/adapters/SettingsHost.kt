package com.talrerel.osmose.android.adapters

/**
 * The list that holds the settings rows ([SettingsItemAdapter]): the rows are built with it.
 */
interface SettingsHost {
    /** Whether the settings can't be changed now (store mode, until the password is given). */
    fun isLocked(): Boolean
}
