package com.talrerel.osmose.core.model.enums.api

/**
 * The kind of data a call answers, which selects the mapper of its response.
 */
enum class ApiType {
    TALREREL,
    HBM_CATEGORIES,
    HBM_CATEGORIES_TRANSLATIONS,
    HBM_FURNITURES,
    HBM_FURNITURES_END;

    /**
     * Whether a call of this type to the given endpoint answers a list of objects. The HomeByMe
     * category and translation files are single objects; its furnitures are a list.
     */
    fun isList(endpoint: APIEndpoint): Boolean = when (this) {
        TALREREL -> endpoint.isList
        HBM_FURNITURES -> true
        HBM_CATEGORIES, HBM_CATEGORIES_TRANSLATIONS, HBM_FURNITURES_END -> false
    }
}
