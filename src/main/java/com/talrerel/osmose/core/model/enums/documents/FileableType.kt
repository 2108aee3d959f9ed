package com.talrerel.osmose.core.model.enums.documents

/**
 * The kind of object a document (or a photo version) belongs to, stored as fileable_type.
 */
enum class FileableType(private val value: String) {
    CATALOG("catalog"),
    CATEGORY("category"),
    COMPANY("company"),
    FURNITURE("furniture"),
    STRUCTURE("structure"),
    ACCESSORY("accessory"),
    ACCESSORY_CATEGORY("accessory_category"),
    SHADE("shade"),
    SHADE_CATEGORY("shade_category"),
    THEME("theme"),
    ASSEMBLY_THEME("assembly_theme"),
    HOMEPAGE("homepage"),
    SERVER_CAPTURE("server_capture"),
    TREND("trend"),
    VIDEO_VERSION("videoversion"),
    PREDEFINED_PROJECT("predefined_project"),

    /** Vuforia marker sets, kept only when Vuforia data is needed. */
    MARKERSET("markerset");

    fun serverValue(): String = value

    companion object {
        /**
         * Checks a server value and gives it back in its stored form. Matching ignores case; a
         * null or unknown value throws IllegalArgumentException, so the row is skipped.
         */
        @JvmStatic
        fun safeFromValue(value: String?): String =
            values().firstOrNull { it.value == value?.trim()?.lowercase() }?.value
                ?: throw IllegalArgumentException("Unknown fileable type: $value")
    }
}
