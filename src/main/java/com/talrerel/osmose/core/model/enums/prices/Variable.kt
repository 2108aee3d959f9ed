package com.talrerel.osmose.core.model.enums.prices

/**
 * The quantity a price configuration makes a price depend on, stored as variable.
 */
enum class Variable(private val value: String) {
    SURFACE("surface"),
    WIDTH("width"),
    HEIGHT("height"),
    DEPTH("depth");

    fun serverValue(): String = value

    companion object {
        /** Reads a stored value; an unknown value throws IllegalArgumentException. */
        @JvmStatic
        fun fromValue(value: String?): Variable =
            values().firstOrNull { it.value == value }
                ?: throw IllegalArgumentException("Unknown price variable: $value")

        /** Matching ignores case; a missing or unknown value throws IllegalArgumentException. */
        @JvmStatic
        fun safeFromValue(value: String?): Variable = fromValue(value?.trim()?.lowercase())
    }
}
