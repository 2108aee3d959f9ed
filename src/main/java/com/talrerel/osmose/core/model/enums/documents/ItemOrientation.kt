package com.talrerel.osmose.core.model.enums.documents

/**
 * The orientation of a photo or video version, stored as orientation.
 */
enum class ItemOrientation(private val value: String) {
    PORTRAIT("portrait"),
    LANDSCAPE("landscape");

    fun serverValue(): String = value

    companion object {
        /**
         * Checks a server value and gives it back in its stored form. Matching ignores case; an
         * unknown value throws IllegalArgumentException, so the version is skipped.
         */
        @JvmStatic
        fun safeFromValue(value: String?): String =
            values().firstOrNull { it.value == value?.trim()?.lowercase() }?.value
                ?: throw IllegalArgumentException("Unknown orientation: $value")
    }
}
