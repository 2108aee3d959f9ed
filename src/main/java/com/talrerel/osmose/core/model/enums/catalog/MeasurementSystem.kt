package com.talrerel.osmose.core.model.enums.catalog

/**
 * The unit a catalog gives its dimensions in. The server value is what the catalog translation
 * sends as measurement_system and what the catalogs table stores.
 */
enum class MeasurementSystem(private val value: String) {
    METRIC_CM("metric_cm"),
    METRIC_M("metric_m");

    fun serverValue(): String = value

    companion object {
        /** Reads a stored value; a blank or unknown value gives METRIC_CM. */
        @JvmStatic
        fun fromValue(value: String?): MeasurementSystem =
            values().firstOrNull { it.value == value?.trim()?.lowercase() } ?: METRIC_CM

        /** Matching ignores case; a missing or unknown value throws IllegalArgumentException. */
        @JvmStatic
        fun safeFromValue(value: String?): MeasurementSystem =
            values().firstOrNull { it.value == value?.trim()?.lowercase() }
                ?: throw IllegalArgumentException("Unknown measurement system: $value")
    }
}
