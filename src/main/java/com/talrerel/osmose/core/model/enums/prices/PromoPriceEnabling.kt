package com.talrerel.osmose.core.model.enums.prices

/**
 * Whether promotional prices are taken into account.
 */
enum class PromoPriceEnabling {
    ENABLED,
    DISABLED,
}
