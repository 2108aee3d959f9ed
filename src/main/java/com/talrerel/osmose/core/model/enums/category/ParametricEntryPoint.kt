package com.talrerel.osmose.core.model.enums.category

/**
 * How a category is entered: as a plain listing, or through a parametric form that asks for the
 * dimensions first. The server value is what categories send as parametric_entry_point and what
 * the categories table stores.
 */
enum class ParametricEntryPoint(private val value: String) {
    NONE("none"),
    DIMENSIONS("dimensions"),
    DIMENSIONS_OPTISSIME("dimensions_optissime");

    fun serverValue(): String = value

    /** Whether entering the category needs the parametric data (every entry point but NONE). */
    fun needsParametricData(): Boolean = this != NONE

    companion object {
        /** Matching ignores case; a missing or unknown entry point gives NONE. */
        @JvmStatic
        fun safeFromValue(value: String?): ParametricEntryPoint =
            values().firstOrNull { it.value == value?.trim()?.lowercase() } ?: NONE
    }
}
