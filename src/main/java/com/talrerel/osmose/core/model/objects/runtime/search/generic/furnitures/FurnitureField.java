package com.talrerel.osmose.core.model.objects.runtime.search.generic.furnitures;

import com.talrerel.osmose.core.model.enums.furniture.SearchField;
import com.talrerel.osmose.core.model.objects.runtime.search.generic.Field;
import com.talrerel.osmose.core.model.objects.server.ProductSheetField;

import java.math.BigDecimal;

/**
 * A furniture search criterion built from a product sheet field of the catalog's search
 * configuration. Range fields carry the smallest and largest value found among the furnitures.
 */
public class FurnitureField extends Field implements Comparable<FurnitureField> {
    public final ProductSheetField productSheetField;
    /** Smallest value of a range field, null otherwise. */
    public final BigDecimal minBound;
    /** Largest value of a range field, null otherwise. */
    public final BigDecimal maxBound;

    private FurnitureField(ProductSheetField productSheetField, BigDecimal minBound, BigDecimal maxBound) {
        super(productSheetField.type(), productSheetField.searchType(), productSheetField.position(),
                productSheetField.predefined());
        this.productSheetField = productSheetField;
        this.minBound = minBound;
        this.maxBound = maxBound;
    }

    public static FurnitureField from(ProductSheetField productSheetField) {
        return new FurnitureField(productSheetField, null, null);
    }

    public static FurnitureField from(ProductSheetField productSheetField, BigDecimal minBound, BigDecimal maxBound) {
        return new FurnitureField(productSheetField, minBound, maxBound);
    }

    public boolean isSimpleSearch() {
        return predefined == SearchField.SIMPLE_SEARCH;
    }

    /** Fields are shown in the order of their position in the product sheet. */
    @Override
    public int compareTo(FurnitureField other) {
        return Integer.compare(number, other.number);
    }
}
