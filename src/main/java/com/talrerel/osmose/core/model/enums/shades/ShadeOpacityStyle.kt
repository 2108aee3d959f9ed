package com.talrerel.osmose.core.model.enums.shades

/**
 * Whether the opacity of a shade can be changed by the user, stored as opacity_style.
 */
enum class ShadeOpacityStyle(private val value: String) {
    DEACTIVATED("deactivated"),
    ACTIVABLE("activable");

    fun serverValue(): String = value

    companion object {
        /** Matching ignores case; a missing or unknown value gives DEACTIVATED. */
        @JvmStatic
        fun safeFromValue(value: String?): ShadeOpacityStyle =
            values().firstOrNull { it.value == value?.trim()?.lowercase() } ?: DEACTIVATED
    }
}
