package app.search;

import java.io.Serializable;

/**
 * Plain serializable switches; every flag starts false.
 */
public final class VisibilityFlags implements Serializable {
    public boolean showAll;
    public boolean showSort;
    public boolean showFilters;
    public boolean showEmpty;
}
