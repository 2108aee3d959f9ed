/*
 * Gives each attribute key of EventData.attributes as an enum entry; actionTextId is the string
 * actually used as the map key.
 */
package app.analytics

/** The attribute names of an analytics event's texts. */
enum class ActionTextKey(val actionTextId: String) {
    USER_ID("user_id"),
    PRODUCT_ID("product_id"),
    PRODUCT_REF("product_ref"),
    PRODUCT_NAME("product_name"),
    PRODUCT_FAMILY("product_family"),
    /**
     * AnalyticsStore.trackCategory writes these two: the id always, the name only when it is not
     * null.
     */
    CATEGORY_ID("category_id"),
    CATEGORY_NAME("category_name"),
    /**
     * SessionTracker.fillChoice writes these four for the chosen theme, shade or accessory,
     * leaving out any null text.
     */
    ITEM_ID("item_id"),
    ITEM_REF("item_ref"),
    ITEM_NAME("item_name"),
    ITEM_FAMILY("item_family"),
}
