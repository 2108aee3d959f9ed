package com.talrerel.osmose.android.adapters

/**
 * Layout of the category grid's header: a plain one, or one with the category's photo (the
 * alternative springboard).
 */
enum class CategoryLayoutStyle(
    /** Whether the header shows the category's photo. */
    @get:JvmName("getHasPhoto\$Inspi_seguinDsRelease")
    val hasPhoto: Boolean,
) {
    SIMPLE(false),
    WITH_PHOTO(true),
}
