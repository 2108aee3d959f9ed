package com.talrerel.osmose.core.model.enums.shades

/**
 * Whether the rotation of a shade can be changed by the user, stored as rotation_style.
 */
enum class ShadeRotationStyle(private val value: String) {
    DEACTIVATED("deactivated"),
    ACTIVABLE("activable");

    fun serverValue(): String = value

    companion object {
        /** Matching ignores case; a missing or unknown value gives DEACTIVATED. */
        @JvmStatic
        fun safeFromValue(value: String?): ShadeRotationStyle =
            values().firstOrNull { it.value == value?.trim()?.lowercase() } ?: DEACTIVATED
    }
}
