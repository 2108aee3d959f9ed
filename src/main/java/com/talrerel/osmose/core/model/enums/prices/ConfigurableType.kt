package com.talrerel.osmose.core.model.enums.prices

/**
 * The kind of object a price configuration is linked to, stored as price_configurable_type.
 */
enum class ConfigurableType(private val value: String) {
    FURNITURE("furniture"),
    STRUCTURE("structure"),
    ACCESSORY("accessory"),
    SHADE("shade");

    fun serverValue(): String = value

    companion object {
        /** Matching ignores case; a missing or unknown value throws IllegalArgumentException. */
        @JvmStatic
        fun safeFromValue(value: String?): ConfigurableType =
            values().firstOrNull { it.value == value?.trim()?.lowercase() }
                ?: throw IllegalArgumentException("Unknown price configurable type: $value")
    }
}
