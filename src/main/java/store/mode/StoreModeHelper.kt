package store.mode

import android.app.Activity
import android.content.Context
import android.view.WindowManager
import com.talrerel.osmose.android.seguin.R
import java.util.Calendar
import java.util.LinkedHashMap

/**
 * Store mode lookup with caching, store opening hours and screen keep-on handling.
 */
object StoreModeHelper {
    private const val STORE_OPEN_HOUR_FIRST = 9
    private const val STORE_OPEN_HOUR_LAST = 21

    /**
     * @return true if store is supposed to be open now.
     */
    @JvmStatic
    fun isStoreOpen(context: Context): Boolean {
        val storeMode = getStoreMode(context)
        if (storeMode.usesStoreModeHours) {
            // Uses the device's default time zone and locale calendar.
            val currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
            // Open from 9:00 up to 20:59; at hour 21 the store counts as closed.
            return STORE_OPEN_HOUR_FIRST <= currentHour && currentHour < STORE_OPEN_HOUR_LAST
        }
        // Modes that ignore store hours always count as open.
        return true
    }

    /**
     * Setup screen keep on or off for that [activity]
     *
     * @param keepOn true if activity should be always on (apply FLAG_KEEP_SCREEN_ON), false flag will be removed
     */
    @JvmStatic
    fun setKeepScreenOn(activity: Activity, keepOn: Boolean) {
        if (keepOn) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * Whether the screen of the app must stay on now: while a video plays, or while the store is
     * open in a store mode.
     */
    fun shouldKeepScreenOn(context: Context): Boolean =
        storemode.StoreModeState.isVideoPlaying || (getStoreMode(context).isAvailable && isStoreOpen(context))

    /** Whether [activity]'s keep-screen-on flag is what [helper] wants now. */
    @JvmStatic
    fun isUpToDate(helper: StoreModeHelper, activity: Activity): Boolean {
        val keptOn = (activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0
        return keptOn == helper.shouldKeepScreenOn(activity)
    }

    /** Applies the keep-screen-on state of [helper] to [activity], unless it is already applied and not [force]d. */
    @JvmStatic
    fun update(helper: StoreModeHelper, activity: Activity, force: Boolean) {
        if (force || !isUpToDate(helper, activity)) {
            setKeepScreenOn(activity, helper.shouldKeepScreenOn(activity))
        }
    }

    /**
     * @return The active [StoreMode], decoded from the corresponding integer in resources,
     * and cached.
     */
    @JvmStatic
    fun getStoreMode(context: Context): StoreMode {
        // A cached mode is returned before any resource is read; null means nothing is cached yet.
        val storeMode = StoreModeCache.decodeBoolean()
        if (storeMode != null) return storeMode

        // Keys are resource ids for the known modes, and NONE is passed as the fallback.
        val intToEnumMap = LinkedHashMap<Int, StoreMode>()
        intToEnumMap[R.integer.store_mode_default] = StoreMode.DEFAULT
        intToEnumMap[R.integer.store_mode_cax] = StoreMode.CAX
        val result = com.bumptech.glide.e.c0(
            context,
            R.integer.store_mode_value,
            intToEnumMap,
            StoreMode.NONE
        ) as StoreMode
        // Cached so that later calls skip the resource lookup.
        StoreModeCache.activeFlag(result)
        return result
    }
}
