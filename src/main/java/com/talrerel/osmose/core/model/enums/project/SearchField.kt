package com.talrerel.osmose.core.model.enums.project

/**
 * The fields of the project search.
 */
enum class SearchField {
    NAME,
    PRICE,
    CUSTOMER,
    USER_LOGIN,
    CUSTOM_TAGS,
}
