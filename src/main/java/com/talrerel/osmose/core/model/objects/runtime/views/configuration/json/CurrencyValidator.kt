package com.talrerel.osmose.core.model.objects.runtime.views.configuration.json

import com.talrerel.osmose.core.model.objects.runtime.Configuration

/**
 * Checks that several [Configuration] use the same currency.
 */
internal class CurrencyValidator(

    /**
     * If the sender is fine with totals in different currencies.
     */
    private val allowDuplicates: Boolean = false
) {
    private var currency: String? = null

    /**
     * The first call records the currency; later calls throw IllegalArgumentException on a
     * mismatch, unless allowDuplicates is set, in which case each call overwrites it.
     */
    fun validateCurrency(configuration: Configuration): String {
        // A catalog without a currency counts as an empty string, so it mismatches any catalog
        // that has one.
        val currencyAbbreviation = configuration.requireCatalog().safeCurrency() ?: ""
        if (currency == null || allowDuplicates) {
            currency = currencyAbbreviation
        } else if (currency != currencyAbbreviation) {
            throw IllegalArgumentException(
                "Cannot compute price for products with difference currency ($currency and $currencyAbbreviation)"
            )
        }
        return currencyAbbreviation
    }

    /**
     * Currency recorded by [validateCurrency], or an empty string if none was recorded yet.
     */
    fun lastCurrency() = currency ?: ""
}
