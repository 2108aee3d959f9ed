package app.analytics

import analytics.AnalyticsTracker

/**
 * Tracks the app's simple events: an event of a type, with an optional label, sent to the app's
 * analytics tracker. Nothing is sent before that tracker exists.
 */
class EventTracker {

    @JvmOverloads
    fun track(type: EventType, label: String? = null) {
        val event = EventData(type)
        // An empty label is left out, as no blank label is sent.
        label?.takeIf(String::isNotEmpty)?.let { event.attributes["label"] = it }
        AnalyticsTracker.tracker?.trackEvent(event)
    }
}

private val sharedEventTracker: EventTracker by lazy(EventTrackerFactory)

/** The app's one event tracker. */
fun eventTracker(): EventTracker = sharedEventTracker
