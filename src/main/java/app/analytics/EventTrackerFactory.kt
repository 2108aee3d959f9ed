/*
 * Each invocation creates and returns a new EventTracker; no instance is cached.
 */
package app.analytics

object EventTrackerFactory : () -> EventTracker {
  override fun invoke(): EventTracker = EventTracker()
}
