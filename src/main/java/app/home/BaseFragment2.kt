/*
 * Provides a base screen controller that holds the attached activity, a ready flag and an opening
 * mode, and writes the last two into a Bundle. Every Bundle key is the screen's instanceKey string
 * followed by a tag, so several screens can share one Bundle without clashing. attachActivity must
 * run before the resource helpers and isBottomMenuUi, which dereference the activity with !! and
 * throw while it is null. unbind clears the ready flag and drops the activity.
 */
package app.home

import android.os.Bundle
import androidx.annotation.ArrayRes
import androidx.annotation.BoolRes
import app.search.Screen
import app.search.ScreenController
import app.ui.screens.OpeningMode
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.activities.fragments.BaseFragment
import com.talrerel.osmose.android.seguin.R

abstract class BaseFragment2 :
    ScreenController {
    @JvmField
    var activity: BaseActivity? = null
    var baseActivity: BaseActivity?
        get() = activity
        set(value) {
            activity = value
        }
    @JvmField
    var ready: Boolean = false
    @JvmField
    var openingMode: OpeningMode = OpeningMode.NORMAL

    override fun attachActivity(activity: BaseActivity) {
        this.baseActivity = activity
    }

    open override fun saveState(outState: Bundle) {
        outState.putSerializable(key("FRAGMENT_OPENING_MODE"), openingMode)
        // Saved through isReady(), so a subclass override of isReady decides the stored value
        // rather than the raw field.
        outState.putBoolean(key("FRAGMENT_READYNESS"), isReady())
    }

    override fun restoreState(savedState: Bundle?) {
        savedState?.let {
            with(savedState) {
                if (containsKey(key("FRAGMENT_OPENING_MODE"))) openingMode =
                    getSerializable(key("FRAGMENT_OPENING_MODE")) as OpeningMode
                // Each key is applied only when present, so missing entries keep the current
                // values; readiness goes through setReady so overrides see it.
                if (containsKey(key("FRAGMENT_READYNESS"))) setReady(getBoolean(key("FRAGMENT_READYNESS")))
            }
        }
    }

    val instanceKey: Screen

    constructor(instanceKey: Screen) {
        this.instanceKey = instanceKey
    }

    /**
     * Example: if instanceKey's string form is HOME, key("FRAGMENT_READYNESS") returns
     * HOMEFRAGMENT_READYNESS.
     */
    fun key(tag: String): String = "$instanceKey$tag"

    open override fun initialize() {
    }

    open override fun release() {
    }

    open override fun onStart() {
    }

    open override fun onResume() {
    }

    fun readBoolean(@BoolRes id: Int): Boolean = baseActivity!!.resources.getBoolean(id)

    fun readStringArray(@ArrayRes stringArrayId: Int): Array<String> = baseActivity!!.resources.getStringArray(stringArrayId)

    fun setOpeningMode(openingMode: OpeningMode) {
        this.openingMode = openingMode
    }

    fun isBottomMenuUi(): Boolean {
        with(baseActivity!!) {
            // the resource value is cached on the activity
            if (menuBottomUi == null) menuBottomUi = resources.getBoolean(R.bool.configurator_menu_bottom_ui)
            return menuBottomUi!!
        }
    }

    open fun isReady(): Boolean = ready

    /** Whether the screen was set up on its first attach: its ready flag, as the album's fragments name it. */
    var isInitializedFirstTime: Boolean
        get() = ready
        set(value) {
            ready = value
        }

    open fun setReady(value: Boolean) {
        ready = value
    }

    open override fun unbind() {
        setReady(false)
        baseActivity = null
    }
}
