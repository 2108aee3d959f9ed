package com.talrerel.osmose.core.model.enums.furniture

/**
 * How a furniture's dimensions are given, stored as dim_mode.
 */
enum class DimensionsMode(@JvmField val serverValue: String) {
    DEFAULT("default");

    companion object {
        /** Matching ignores case; a missing or unknown value gives DEFAULT. */
        @JvmStatic
        fun fromValue(value: String?): DimensionsMode =
            values().firstOrNull { it.serverValue == value?.trim()?.lowercase() } ?: DEFAULT
    }
}
