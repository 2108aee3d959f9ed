package com.talrerel.osmose.android.adapters

import androidx.fragment.app.Fragment
import app.list.BaseItemAdapter
import listeners.SettingsListener

/**
 * The adapter of the settings list: one [SettingsItemAdapter] row per setting, built by the
 * settings screen [fragment]; the rows are locked while its [listener] says so.
 */
class SettingsAdapter(
    fragment: Fragment,
    private val listener: SettingsListener,
) : BaseItemAdapter(fragment), SettingsHost {
    override fun isLocked(): Boolean = listener.isLocked()

    /** The position of [item] in the list, or -1 when it is not shown. */
    fun indexOf(item: SettingsItemAdapter): Int = getGlobalPositionOf(item)
}
