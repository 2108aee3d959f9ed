/*
 * Fills an int array, indexed by SortingOrder ordinal, with case 1 for POSITION, 2 for NAME_DSC
 * and 3 for NAME_ASC, and every other constant keeps 0. Each NoSuchFieldError is swallowed, so a
 * missing constant only leaves its own slot unset.
 */
package app.cache.tables;

import com.talrerel.osmose.core.model.enums.SortingOrder;

// Ordinal-to-case table for switches over SortingOrder.
public abstract class SortingOrderMap {
    public static final int[] $SwitchMap$com$talrerel$osmose$core$model$enums$SortingOrder;

    static {
        int[] is = new int[SortingOrder.values().length];
        try {
            is[SortingOrder.POSITION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[SortingOrder.NAME_DSC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[SortingOrder.NAME_ASC.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$talrerel$osmose$core$model$enums$SortingOrder = is;
    }
}
