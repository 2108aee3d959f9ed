package com.talrerel.osmose.core.model.enums.category_child

/**
 * The kind of a category child: a furniture, or any other child (such as a server capture),
 * shown with the basic layout.
 */
enum class ChildType {
    FURNITURE,
    MISC;

    companion object {
        // Other names that callers give the same kinds.
        @JvmField
        val Furniture = FURNITURE

        @JvmField
        val Capture = MISC

        @JvmField
        val BASIC = MISC
    }
}
