/*
 * Keeps the shared ConfiguratorPreferences instance pointed at the current activity. Resuming an
 * activity stores it, also as baseActivity when it is a BaseActivity, and mirrors it into the
 * configurator's currentActivity. Destroying an activity clears only the fields that still refer
 * to it.
 */
package app.activity

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.storage.DefaultConfigurator as Configurator
import app.util.SingletonHolder
import com.talrerel.osmose.android.activities.BaseActivity

/**
 * The instance must exist before any of these methods run, because each !! throws on null.
 */
open class ActivityTracker: SingletonHolder<Context, ConfiguratorPreferences>(ContextFactory) {

    fun onActivityDestroyed(activityToClear: Activity) {
        // Comparing before clearing means that destroying an older activity after a newer one
        // resumed leaves the newer reference in place.
        if (instance!!.baseActivity == activityToClear) {
            instance!!.baseActivity = null
        }
        if (instance!!.activity == activityToClear) {
            instance!!.activity = null
            Configurator.currentActivity = null
        }
    }

    fun onActivityResumed(currentActivity: AppCompatActivity) {
        if (currentActivity is BaseActivity) instance!!.baseActivity = currentActivity
        instance!!.activity = currentActivity
        Configurator.currentActivity = currentActivity
    }

    /** The activity became current (see onActivityResumed). */
    fun register(activity: AppCompatActivity) = onActivityResumed(activity)

    /** The activity left (see onActivityDestroyed). */
    fun unregister(activity: Activity) = onActivityDestroyed(activity)

}
