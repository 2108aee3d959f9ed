package com.talrerel.osmose.android.adapters

/**
 * Layout of the category grid's header: a plain one, or one with the category's photo (the
 * alternative springboard).
 */
enum class CategoryLayoutStyle {
    SIMPLE,
    WITH_PHOTO,
}
