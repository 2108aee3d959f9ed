package com.talrerel.osmose.core.model.enums

/**
 * The kind of object that a location or zone override applies to (modelable_type), stored as
 * object_type. The values are the ones that app.catalog2.TargetKind reads back for modelables.
 */
enum class TargetOverrideType(private val value: String) {
    FURNITURE("furniture"),
    ACCESSORY("accessory");

    fun serverValue(): String = value

    companion object {
        /**
         * Checks a server value and gives it back in its stored form. Matching ignores case; a
         * null or unknown value throws IllegalArgumentException, so the override is skipped.
         */
        @JvmStatic
        fun safeFromValue(value: String?): String {
            val normalized = value?.trim()?.lowercase()
            return values().firstOrNull { it.value == normalized }?.value
                ?: throw IllegalArgumentException("Unknown target override type: $value")
        }
    }
}
