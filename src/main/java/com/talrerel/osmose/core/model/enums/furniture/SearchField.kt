package com.talrerel.osmose.core.model.enums.furniture

/**
 * The predefined fields of the furniture search; the catalog enables each and names the
 * dimensions.
 */
enum class SearchField {
    SIMPLE_SEARCH,
    NAME,
    REFERENCE,
    COLLECTION,
    PROVIDER,
    DIMENSION_X,
    DIMENSION_Y,
    DIMENSION_Z,
}
