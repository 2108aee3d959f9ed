package app.analytics

import analytics.AnalyticsTracker
import com.talrerel.osmose.core.model.objects.server.Furniture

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

    /** Sends a built event. */
    fun dispatch(event: EventData) {
        AnalyticsTracker.tracker?.trackEvent(event)
    }

    /** Sends a built event; null (nothing built) sends nothing. */
    fun track(event: EventData?) {
        event?.let(::dispatch)
    }

    /** Sends the product action [mode] for [furniture]. */
    fun track(mode: EventMode, furniture: Furniture?) {
        TimingStore.tracker().trackFurnitureEvent(mode, furniture)
    }

    /** Same as track: the product action [mode] for [furniture]. */
    fun record(mode: EventMode, furniture: Furniture?) {
        track(mode, furniture)
    }
}

private val sharedEventTracker: EventTracker by lazy(EventTrackerFactory)

/** The app's one event tracker. */
fun eventTracker(): EventTracker = sharedEventTracker
