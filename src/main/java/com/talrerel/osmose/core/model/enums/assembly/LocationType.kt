package com.talrerel.osmose.core.model.enums.assembly

/**
 * The kind of an assembly location, stored as location_type. Only locations of a known kind are
 * kept.
 */
enum class LocationType(private val value: String) {
    /** A place on a structure or an accessory where accessories are put. */
    ACCESSORY("accessory");

    fun serverValue(): String = value

    companion object {
        /** Matching ignores case; a missing or unknown value throws IllegalArgumentException. */
        @JvmStatic
        fun safeFromValue(value: String?): LocationType {
            val normalized = value?.trim()?.lowercase()
            return values().firstOrNull { it.value == normalized }
                ?: throw IllegalArgumentException("Unknown location type: $value")
        }
    }
}
