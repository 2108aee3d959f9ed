package com.talrerel.osmose.android.adapters

/**
 * What a row of a category's child list shows: a child of the category, a footer text, or a
 * footer link.
 */
enum class ContentType {
    CATEGORY_CHILD,
    FOOTER_TEXT,
    FOOTER_LINK,
}
