package com.talrerel.osmose.core.model.interfaces;

import com.talrerel.osmose.core.model.enums.prices.PriceDisplayMode;
import com.talrerel.osmose.core.model.enums.prices.PromoPriceEnabling;
import com.talrerel.osmose.core.model.enums.prices.TaxMode;
import com.talrerel.osmose.core.model.enums.prices.UserPriceChoice;
import com.talrerel.osmose.core.model.objects.runtime.options.OptionManager;
import com.talrerel.osmose.core.model.objects.server.Catalog;

import java.math.BigDecimal;
import java.util.List;

import app.util.CategoryQuery;
import functions.PriceComputation;

/**
 * An item with prices (a part, a configuration, a module). The prices depend on the display
 * settings in force, which {@link #withPriceDisplayMode} sets for one computation.
 */
public interface Priceable {
    /** @return the catalog whose price settings apply. */
    Catalog catalog();

    /** @return the options whose choices change the prices. */
    OptionManager optionManager();

    BigDecimal price();

    String priceAsString();

    /** @return the price before any display setting, with or without the promotion. */
    BigDecimal rawPrice(boolean usePromoPrice);

    BigDecimal costPrice();

    /** @return the price before the promotion, shown crossed out. */
    BigDecimal crossedOutPrice();

    boolean hasCrossedOutPrice();

    boolean hasPromoPrice();

    /** @return the start and end dates of the promotion. */
    CategoryQuery<String, String> promoValidityDates();

    BigDecimal ecotax();

    String ecotaxAsString();

    BigDecimal ecomobilier();

    String ecomobilierCode();

    /** "Starting" prices are the lowest ones among the choices left to the user. */
    BigDecimal startingPrice();

    BigDecimal startingPromoPrice();

    BigDecimal startingEcotax();

    BigDecimal startingEcomobilier();

    /** @return the VAT rate when every priced item has the same one, else null. */
    BigDecimal vatIfConsistent();

    /** @return the items whose prices make up this one's. */
    List<Priceable> priceablesForComputations();

    /**
     * Runs a computation on this item with the given display settings; a null setting keeps the
     * one in force.
     */
    <RETURN> RETURN withPriceDisplayMode(
            TaxMode taxMode,
            PriceDisplayMode priceDisplayMode,
            PriceDisplayMode promoVisibilityMode,
            UserPriceChoice userPriceChoice,
            PromoPriceEnabling promoPriceEnabling,
            PriceComputation<RETURN> computation);
}
