package app.ui

import java.math.BigDecimal

/**
 * Bounds of a catalog's price coefficient as the settings screen lets it be typed (2 integer
 * digits, 3 fraction digits): a coefficient above zero, at most what the field holds.
 */
object PriceCoefficientLimits {
    @JvmField val MAXIMUM = BigDecimal("99.999")
    @JvmField val MINIMUM = BigDecimal("0.001")
}
