package analytics

/**
 * The name under which callers import AnalyticsTracker's companion: the holder of the app's
 * analytics tracker.
 */
typealias ShortcutAnalytics = AnalyticsTracker.ShortcutAnalytics
