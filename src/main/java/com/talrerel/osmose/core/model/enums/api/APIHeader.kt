package com.talrerel.osmose.core.model.enums.api

/**
 * The value of a header of a POST call, resolved when the request is built.
 */
enum class APIHeader {
    /** The JSON content type. */
    APPLICATION_JSON,

    /** The current time, as a GMT timestamp. */
    TIMESTAMP_UNIX_GMT,
}
