package com.talrerel.osmose.core.model.enums.fields

/**
 * The type of a product sheet field's value, stored as type.
 */
enum class FieldType(private val value: String) {
    NUMERIC("numeric"),
    TEXT("text");

    fun serverValue(): String = value

    companion object {
        /** Reads a stored value; an unknown value throws IllegalArgumentException. */
        @JvmStatic
        fun fromValue(value: String?): FieldType =
            values().firstOrNull { it.value == value }
                ?: throw IllegalArgumentException("Unknown field type: $value")

        /**
         * Matching ignores case; a missing or unknown value throws IllegalArgumentException, so
         * the field is skipped.
         */
        @JvmStatic
        fun safeFromValue(value: String?): FieldType = fromValue(value?.trim()?.lowercase())
    }
}
