package app.catalog.key

/**
 * What a chooser's DisplayItemKey shows: the categories of a section, or the items of a category
 * (which an active shade search narrows to its results).
 */
enum class DisplayMode {
    CATEGORIES_OF_SECTION,
    ITEMS;

    /**
     * Only the items of a category are the results of a shade search; a list of categories is not.
     */
    fun displaysSearchResults(): Boolean = this == ITEMS
}
