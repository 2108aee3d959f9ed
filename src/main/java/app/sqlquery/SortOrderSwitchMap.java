/*
 * Maps SortDirection ordinals to switch case numbers: DESC is 1, ASC is 2, and any slot not set
 * stays 0.
 */
package app.sqlquery;

/**
 * Case indexes for switches over {@link SortingOrder}.
 */
public abstract class SortOrderSwitchMap {

    public static final int[] $SwitchMap$sqlquery$SortingOrder;

    static {
        int[] mapping = new int[SortDirection.values().length];
        $SwitchMap$sqlquery$SortingOrder = mapping;
        mapping[SortDirection.DESC.ordinal()] = 1;
        mapping[SortDirection.ASC.ordinal()] = 2;
    }
}
