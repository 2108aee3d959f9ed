package analytics

import android.content.Context
import android.os.Bundle
import app.analytics.EventData
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Sends the app's analytics to Firebase Analytics: the user id and the events, each event's
 * attributes and metrics becoming its parameters.
 */
class AnalyticsManager(context: Context) {
    val tracker: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    fun onUserIdChanged(userId: String?) {
        tracker.setUserId(userId)
    }

    fun trackEvent(event: EventData) {
        val params = Bundle()
        // Attributes without a value are left out.
        for ((key, value) in event.attributes) {
            if (value != null) params.putString(key, value)
        }
        // Whole numbers stay whole, other numbers are sent as decimals, anything else as text.
        for ((key, value) in event.metrics) {
            when (value) {
                null -> Unit
                is Long, is Int, is Short, is Byte -> params.putLong(key, (value as Number).toLong())
                is Number -> params.putDouble(key, value.toDouble())
                else -> params.putString(key, value.toString())
            }
        }
        tracker.logEvent(event.name, params)
    }
}
