/*
 * Each call of this function object returns a new AnalyticsTracker instance.
 */
package app.analytics

object AnalyticsServiceFactory : () -> AnalyticsTracker {
  override fun invoke(): AnalyticsTracker = AnalyticsTracker()
}
