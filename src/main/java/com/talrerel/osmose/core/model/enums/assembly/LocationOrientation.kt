package com.talrerel.osmose.core.model.enums.assembly

/**
 * Which side of its parent an assembly location sits on; modules grow through their left and
 * right locations. The server value is what the server sends as orientation and what the
 * assembly_locations table stores.
 */
enum class LocationOrientation(@JvmField val serverValue: String) {
    NONE("none"),
    LEFT("left"),
    RIGHT("right");

    companion object {
        /**
         * Matching ignores case. A null or blank value gives NONE; an unknown one throws
         * IllegalArgumentException naming the location (its internal id) when it is known.
         */
        @JvmStatic
        fun fromValue(value: String?, internalId: String?): LocationOrientation {
            val normalized = value?.trim()?.lowercase()
            if (normalized.isNullOrEmpty()) return NONE
            return values().firstOrNull { it.serverValue == normalized }
                ?: throw IllegalArgumentException(
                    "Unknown orientation $value" + (if (internalId != null) " for location $internalId" else "")
                )
        }
    }
}
