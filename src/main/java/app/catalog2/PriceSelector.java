/*
 * A single integer fixed at construction decides which value call returns: selectors 0 to 3 read a
 * long from a fixed column, and every other selector reads one price figure. The same class
 * therefore serves as a MapFunction over rows and as a PriceComputation, whose typed call casts
 * the untyped result to BigDecimal.
 */
package app.catalog2;

import app.data.CursorWrapper;
import com.talrerel.osmose.core.model.interfaces.Priceable;
import functions.MapFunction;
import functions.PriceComputation;
import java.math.BigDecimal;

/**
 * Reads one value, chosen by {@code selector}, either from a cursor row (selectors 0 to 3)
 * or from a {@link Priceable}.
 */
public final class PriceSelector implements MapFunction, PriceComputation<BigDecimal> {
    /**
     * Negative values and values above 28 fall to the default branch.
     */
    public final int selector;

    @Override
    public final Object call(Object obj) {
        // Several selectors lead to the same accessor; for example 4, 5, 13, 20 and 28 all return
        // price(), so only the number picks the branch.
        switch (this.selector) {
            case 0:
                // Selectors 0 and 1 read columns 22 and 23, which AccessorySyncer uses as owner
                // and item ids; selectors 2 and 3 read columns 16 and 17, which ZoneSyncer uses.
                return Long.valueOf(((CursorWrapper) obj).getLong(22));
            case 1:
                return Long.valueOf(((CursorWrapper) obj).getLong(23));
            case 2:
                return Long.valueOf(((CursorWrapper) obj).getLong(16));
            case 3:
                return Long.valueOf(((CursorWrapper) obj).getLong(17));
            case 4:
                return ((Priceable) obj).price();
            case 5:
                return ((Priceable) obj).price();
            case 6:
                return ((Priceable) obj).startingEcomobilier();
            case 7:
                return ((Priceable) obj).startingPromoPrice();
            case 8:
                return ((Priceable) obj).startingPrice();
            case 9:
                return ((Priceable) obj).startingEcotax();
            case 10:
                return ((Priceable) obj).ecomobilier();
            case 11:
                return ((Priceable) obj).ecotax();
            case 12:
                return ((Priceable) obj).costPrice();
            case 13:
                return ((Priceable) obj).price();
            case 14:
                return ((Priceable) obj).ecomobilier();
            case 15:
                return ((Priceable) obj).startingPrice();
            case 16:
                return ((Priceable) obj).startingPromoPrice();
            case 17:
                return ((Priceable) obj).costPrice();
            case 18:
                return ((Priceable) obj).ecotax();
            case 19:
                return ((Priceable) obj).startingEcomobilier();
            case 20:
                return ((Priceable) obj).price();
            case 21:
                return ((Priceable) obj).startingEcotax();
            case 22:
                return ((Priceable) obj).startingEcotax();
            case 23:
                return ((Priceable) obj).startingEcomobilier();
            case 24:
                return ((Priceable) obj).ecomobilier();
            case 25:
                return ((Priceable) obj).ecotax();
            case 26:
                return ((Priceable) obj).costPrice();
            case 27:
                return ((Priceable) obj).startingPrice();
            case 28:
                return ((Priceable) obj).price();
            // Covers 29 and every other unmatched number, returning startingPromoPrice().
            default:
                return ((Priceable) obj).startingPromoPrice();
        }
    }

    /** The Priceable selectors (4 and above), read as a price computation. */
    @Override
    public final BigDecimal call(Priceable priceable) {
        // A selector from 0 to 3 would cast the Priceable to CursorWrapper, which throws
        // ClassCastException unless the object is also one; the BigDecimal cast assumes the
        // accessor returns that type.
        return (BigDecimal) call((Object) priceable);
    }

    public PriceSelector(int selector) {
        this.selector = selector;
    }
}
