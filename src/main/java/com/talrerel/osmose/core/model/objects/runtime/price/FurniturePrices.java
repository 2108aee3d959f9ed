package com.talrerel.osmose.core.model.objects.runtime.price;

import com.talrerel.osmose.core.model.objects.server.Furniture;
import com.talrerel.osmose.core.model.utils.PriceUtils;

import java.math.BigDecimal;

/** Prices of a furniture shown outside any configuration, as in the catalog lists. */
public final class FurniturePrices {
    private FurniturePrices() {
    }

    /**
     * @return the price a furniture starts from (its starting price, else its own price) as text,
     * or null when it has no price.
     */
    public static String priceAsString(Furniture furniture) {
        BigDecimal price = furniture.startingPrice();
        if (price == null || price.signum() == 0) {
            price = furniture.price();
        }
        if (price == null || price.signum() == 0) {
            return null;
        }
        return PriceUtils.priceAsString(furniture.catalog(), price);
    }
}
