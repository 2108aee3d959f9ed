package listitems

/**
 * The kind of a list item: a header spacer, a footer spacer, or a content item.
 */
enum class ItemType {
    HEADER,
    FOOTER,
    OTHER,
}
