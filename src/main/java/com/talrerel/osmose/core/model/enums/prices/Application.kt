package com.talrerel.osmose.core.model.enums.prices

/**
 * The amount that a price configuration's variable applies to, stored as application.
 */
enum class Application(private val value: String) {
    PRICE("price"),
    ECOTAX("ecotax"),
    ECOMOBILIER("ecomobilier");

    fun serverValue(): String = value

    companion object {
        /** Reads a stored value; an unknown value throws IllegalArgumentException. */
        @JvmStatic
        fun fromValue(value: String?): Application =
            values().firstOrNull { it.value == value }
                ?: throw IllegalArgumentException("Unknown price application: $value")

        /** Matching ignores case; a missing or unknown value throws IllegalArgumentException. */
        @JvmStatic
        fun safeFromValue(value: String?): Application = fromValue(value?.trim()?.lowercase())
    }
}
