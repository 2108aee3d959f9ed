package queries

/** What a theme query returns: the number of matching rows, or the rows themselves. */
enum class SearchMode {
    FOR_COUNT,
    FOR_ITEMS,
}
