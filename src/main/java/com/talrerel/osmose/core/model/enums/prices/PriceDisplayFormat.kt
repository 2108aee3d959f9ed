package com.talrerel.osmose.core.model.enums.prices

/**
 * How the app formats prices (an app setting).
 *
 * [priceDetailPopupOnDatasheet]: whether the datasheet's price opens the detail of the price
 * (amounts with and without taxes and eco-tax) - offered where the eco-tax line is not shown.
 */
enum class PriceDisplayFormat(val priceDetailPopupOnDatasheet: Boolean) {
    DEFAULT(false),

    /** Prices are shown without the eco-tax line. */
    WITHOUT_ECOTAX(true),
}
