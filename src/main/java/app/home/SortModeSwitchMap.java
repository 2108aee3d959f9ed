/*
 * Ordinal-indexed lookup from SearchAction to switch case numbers: SORT is 1, SEARCH is 2, and any
 * other constant stays 0.
 */
package app.home;

import app.search.SearchAction;

public abstract class SortModeSwitchMap {
    public static final int[] $SwitchMap$app$ui$SortMode;

    static {
        int[] is = new int[SearchAction.values().length];
        try {
            is[SearchAction.SORT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[SearchAction.SEARCH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ui$SortMode = is;
    }
}
