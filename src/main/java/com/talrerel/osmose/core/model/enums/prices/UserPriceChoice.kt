package com.talrerel.osmose.core.model.enums.prices

/**
 * Whether the user's own price choice (the corrected price display) is taken into account.
 */
enum class UserPriceChoice {
    ENABLED,
    DISABLED,
}
