package com.talrerel.osmose.core.model.enums.api

/**
 * How a call is sent.
 */
enum class ApiCallMode {
    GET,
    POST,

    /** No request: the call only marks a step of the download. */
    FAKE,
}
