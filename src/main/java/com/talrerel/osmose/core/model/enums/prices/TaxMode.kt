package com.talrerel.osmose.core.model.enums.prices

/**
 * Whether an amount includes taxes: how a catalog displays its prices (price_display_mode) and
 * how it stores its prices, eco-taxes and eco-furniture contributions. The server value is what
 * the catalogs table stores.
 */
enum class TaxMode(val serverValue: String) {
    WITH_TAX("with_tax"),
    WITHOUT_TAX("without_tax");

    companion object {
        /** Matching ignores case; an unknown value throws IllegalArgumentException. */
        @JvmStatic
        fun fromValue(value: String?): TaxMode =
            values().firstOrNull { it.serverValue == value?.trim()?.lowercase() }
                ?: throw IllegalArgumentException("Unknown tax mode: $value")

        /** The mode of an "is ... stored with taxes" flag. */
        @JvmStatic
        fun fromValue(withTaxes: Boolean): TaxMode = if (withTaxes) WITH_TAX else WITHOUT_TAX
    }
}
