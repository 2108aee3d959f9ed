package com.talrerel.osmose.core.model.utils

import com.talrerel.osmose.core.model.application.Model
import com.talrerel.osmose.core.model.objects.server.Catalog
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

object PriceUtils {
    /**
     * [price] as displayed for [catalog]: rounded to the cent, with the grouping and decimal
     * separators of the device language, followed by the currency the catalog is displayed in.
     * For example 1234.5 in euros gives "1,234.50 €" in English.
     */
    @JvmStatic
    fun priceAsString(catalog: Catalog, price: BigDecimal): String {
        val format = NumberFormat.getNumberInstance(Locale.getDefault()).apply {
            minimumFractionDigits = 2
            maximumFractionDigits = 2
            roundingMode = RoundingMode.HALF_UP
        }
        val amount = format.format(price.setScale(2, RoundingMode.HALF_UP))
        val currency = Model.instance().correctedCurrency(catalog)
        return if (currency.isEmpty()) amount else "$amount $currency"
    }
}
