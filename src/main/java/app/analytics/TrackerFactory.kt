/*
 * Each call returns a new AnalyticsStore; nothing is cached or shared.
 */
package app.analytics

object TrackerFactory : () -> AnalyticsStore {
  override fun invoke(): AnalyticsStore = AnalyticsStore()
}
