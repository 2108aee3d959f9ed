package app.recap

import com.talrerel.osmose.core.model.enums.prices.PriceDisplayMode
import com.talrerel.osmose.core.model.enums.prices.PromoPriceEnabling
import com.talrerel.osmose.core.model.enums.prices.TaxMode
import com.talrerel.osmose.core.model.enums.prices.UserPriceChoice
import com.talrerel.osmose.core.model.interfaces.Priceable
import functions.PriceComputation

/**
 * Runs [block] with this item and its price as shown under these display settings (see
 * [Priceable.withPriceDisplayMode]).
 */
internal fun <RETURN> Priceable.withPriceDisplayMode(
    taxMode: TaxMode,
    priceDisplayMode: PriceDisplayMode,
    promoVisibilityMode: PriceDisplayMode,
    userPriceChoice: UserPriceChoice,
    promoPriceEnabling: PromoPriceEnabling,
    block: (Priceable, String) -> RETURN,
): RETURN = withPriceDisplayMode(
    taxMode,
    priceDisplayMode,
    promoVisibilityMode,
    userPriceChoice,
    promoPriceEnabling,
    PriceComputation { block(it, it.priceAsString()) },
)
