package com.talrerel.osmose.core.model.enums.prices

/**
 * How the app formats prices (an app setting).
 */
enum class PriceDisplayFormat {
    DEFAULT,

    /** Prices are shown without the eco-tax line. */
    WITHOUT_ECOTAX,
}
