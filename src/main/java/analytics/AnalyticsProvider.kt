package analytics

import app.analytics.EventTracker
import app.analytics.eventTracker

/** Gives the app's event tracker. */
object AnalyticsProvider {
    @JvmStatic
    fun tracker(): EventTracker = eventTracker()
}
