package com.talrerel.osmose.core.model.enums.fields

/**
 * The kind of object a dynamic field is linked to, stored as fieldable_type.
 */
enum class FieldableType(private val value: String) {
    FURNITURE("furniture");

    fun serverValue(): String = value

    companion object {
        /** Matching ignores case; a missing or unknown value throws IllegalArgumentException. */
        @JvmStatic
        fun safeFromValue(value: String?): FieldableType =
            values().firstOrNull { it.value == value?.trim()?.lowercase() }
                ?: throw IllegalArgumentException("Unknown fieldable type: $value")
    }
}
