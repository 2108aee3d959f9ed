/*
 * Forwards user properties, user-id changes and events to an AnalyticsManager built from the given
 * context, and also sends the user id to Crashlytics. The companion is created by TrackerHolder
 * from the constructor reference. It reaches the manager through its nullable tracker, so an
 * instance must be set before its calls run.
 */
package analytics

import android.content.Context
import android.os.Bundle
import app.analytics.EventData
import app.common.TrackerHolder
import app.prefs.AppSettingsStore
import app.tracking.Tracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.objects.server.HomePageShortcut

class AnalyticsTracker(context: Context) : Tracker() {
    private val manager = AnalyticsManager(context)

    override fun setProperty(name: String, value: String) {
        manager.tracker.setUserProperty(name, value)
    }

    override fun onUserIdChanged(userId: String?) {
        manager.onUserIdChanged(userId)
        // A null id is sent to Crashlytics as an empty string.
        FirebaseCrashlytics.getInstance().setUserId(userId ?: "")
    }

    override fun trackEvent(event: EventData) {
        manager.trackEvent(event)
    }

    companion object ShortcutAnalytics : TrackerHolder<AnalyticsTracker, Context>(::AnalyticsTracker) {
        fun logShortcutSelected(shortcut: HomePageShortcut) {
            // Throws NullPointerException when the holder has no tracker yet.
            tracker!!.manager.tracker.logEvent(
                FirebaseAnalytics.Event.SELECT_CONTENT,
                Bundle().apply {
                    putString(
                        FirebaseAnalytics.Param.ITEM_ID,
                        shortcut.title
                    )
                    putString(FirebaseAnalytics.Param.CONTENT_TYPE, "shortcut")
                }
            )
        }

        fun setAnalyticsEnabled(appContext: Context) {
            val state = AppSettingsStore.getBoolean(
                appContext,
                "ANALYTICS_STATE"
            )
            val hasAnalytics = appContext.resources.getBoolean(R.bool.is_analytics_enabled)
            // Collection turns on only when both flags are true; a resource value of true with a
            // stored false gives false.
            tracker!!.manager.tracker.setAnalyticsCollectionEnabled(hasAnalytics && state)
        }

        /**
         * Does nothing and returns Unit without reading page, though each call site still
         * evaluates its argument.
         */
        inline fun checkPage(@Suppress("UNUSED_PARAMETER") page: AnalyticsScreen) = Unit
    }
}
