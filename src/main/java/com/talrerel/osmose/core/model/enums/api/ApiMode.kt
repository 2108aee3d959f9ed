package com.talrerel.osmose.core.model.enums.api

/**
 * The server that the app reads its catalog from.
 */
enum class ApiMode {
    TALREREL,
    HOME_BY_ME,
}
