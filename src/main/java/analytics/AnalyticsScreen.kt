package analytics

/**
 * The app's screens as the page views of the analytics name them.
 */
enum class AnalyticsScreen {
    CART,
    CATALOG,
    FAVORITE,
    HOME,
    PROJECTS,
    QRCODE,
    SETTINGS,
    SPLASHSCREEN,
}
