package analytics

import app.analytics.EventType

/** The app's lifecycle events that are tracked. */
object TrackingEvent {
    /** The app opened its first screen. */
    @JvmField
    val START: EventType = EventType.APP_START
}
