package app.analytics

/**
 * The kinds of analytics events, each with the event name it is sent under.
 */
enum class EventType(val event: String) {
    TALREREL_ACTION("talrerel_action"),
    TALREREL_TIMING("talrerel_timing"),
    PRODUCT_SEARCH("product_search"),
    SEND_QUOTE("send_quote"),
    CREATE_PROJECT("create_project"),
    RATING_BAD("rating_bad"),
    APP_START("app_start"),
}
