package com.talrerel.osmose.core.model.enums.furniture

/**
 * The rows of a furniture's datasheet description. DatasheetViewBinder switches on the ordinal,
 * so constants must not be reordered.
 */
enum class FurnitureDescTabs {
    DIVIDER,
    DETAILS,
    DETAILS_MORE,
    FULL_DESC,
    ALBUM;

    /**
     * The datasheet tabs that a catalog lists (furniture_description_tabs), in its order. The
     * server value is what the catalog sends and what the catalogs table stores, comma-separated.
     */
    enum class ServerTabs(private val value: String) {
        ALBUM("album"),
        DETAILS("details"),
        MORE_DETAILS("more_details"),
        PRESENTATION("presentation");

        fun serverValue(): String = value

        companion object {
            /** Reads a stored value; an unknown value throws IllegalArgumentException. */
            @JvmStatic
            fun fromValue(value: String): ServerTabs =
                values().firstOrNull { it.value == value }
                    ?: throw IllegalArgumentException("Unknown datasheet tab: $value")

            /** Matching ignores case; an unknown value throws IllegalArgumentException. */
            @JvmStatic
            fun safeFromValue(value: String?): ServerTabs = fromValue(value?.trim()?.lowercase() ?: "")
        }
    }
}
