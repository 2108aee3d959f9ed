package com.talrerel.osmose.core.model.enums.prices

/**
 * Whether an amount (the eco-tax, the eco-furniture contribution, a promotion) is shown included
 * in the displayed price or apart from it.
 */
enum class PriceDisplayMode {
    INCLUDED,
    NOT_INCLUDED,
}
