package com.talrerel.osmose.core.model.enums

/**
 * How a catalog sorts a list of items. The server value is what catalogs and categories send
 * (accessory_order, children_order, ...) and what their tables store.
 */
enum class SortingOrder(private val value: String) {
    POSITION("position"),
    NAME_ASC("name_asc"),
    NAME_DSC("name_dsc"),
    PRICE_ASC("price_asc"),
    PRICE_DSC("price_dsc"),
    FAMILY_ASC("family_asc"),
    FAMILY_DSC("family_dsc");

    fun serverValue(): String = value

    companion object {
        /** Reads a stored value. A null, blank or unknown value gives POSITION, the server order. */
        @JvmStatic
        fun fromValue(value: String?): SortingOrder {
            val normalized = value?.trim()?.lowercase() ?: return POSITION
            return values().firstOrNull { it.value == normalized } ?: POSITION
        }

        /**
         * Normalises a server value. Matching ignores case; a missing (empty) or unknown order
         * gives POSITION, so a catalog keeps the server order.
         */
        @JvmStatic
        fun safeFromValue(value: String?): SortingOrder = fromValue(value)
    }
}
