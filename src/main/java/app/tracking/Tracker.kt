package app.tracking

import app.analytics.EventData

/**
 * An analytics back end: it receives user properties, user id changes and events.
 */
abstract class Tracker {
    abstract fun setProperty(name: String, value: String)

    abstract fun onUserIdChanged(userId: String?)

    abstract fun trackEvent(event: EventData)
}
