package com.talrerel.osmose.core.model.enums.cart

/**
 * The groups of the quote form fields; each group has its own "mandatory" setting.
 */
enum class SenderFormCategory {
    ADDRESS,
    EMAIL,
    NAME,
    PHONE,
    PROJECT,
    ROOM,
    STORE,
}
