package com.talrerel.osmose.core.model.objects.runtime.search;

/**
 * One row of the shade search form. The position numbers the rows of the form and keys the tag
 * group that the row selects in the shade search.
 */
public abstract class SearchItem implements Comparable<SearchItem> {
    public enum SearchItemType {
        BASIC,
        MULTIPLE,
        MULTIPLE_SUBITEM,
        SEPARATOR,
        STRING
    }

    public final int position;

    protected SearchItem(int position) {
        this.position = position;
    }

    public abstract SearchItemType type();

    /** Text shown on the row. */
    public abstract String label();

    /** Clears what the user entered or selected on the row. */
    public abstract void reset();

    /** Rows are listed in the order of their positions. */
    @Override
    public int compareTo(SearchItem other) {
        return Integer.compare(position, other.position);
    }
}
