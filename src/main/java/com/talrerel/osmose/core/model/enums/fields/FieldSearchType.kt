package com.talrerel.osmose.core.model.enums.fields

/**
 * How a product sheet field is searched, stored as search_type: by text, or between a minimum
 * and a maximum.
 */
enum class FieldSearchType(private val value: String) {
    CONTAINS("contains"),
    MINMAX("minmax"),

    /** A predefined search field that the catalog does not enable. */
    NONE("none");

    fun serverValue(): String = value

    /** Whether the field is offered in the search. */
    val isEnabled: Boolean
        get() = this != NONE

    companion object {
        /** Reads a stored value; an unknown value throws IllegalArgumentException. */
        @JvmStatic
        fun fromValue(value: String?): FieldSearchType =
            values().firstOrNull { it.value == value }
                ?: throw IllegalArgumentException("Unknown search type: $value")

        /**
         * Matching ignores case; a missing or unknown value throws IllegalArgumentException, so
         * the field is skipped.
         */
        @JvmStatic
        fun safeFromValue(value: String?): FieldSearchType = fromValue(value?.trim()?.lowercase())
    }
}
