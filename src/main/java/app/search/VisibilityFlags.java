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

    // The chooser controller names the four switches by what they do, in the same order.

    public boolean getSearchEnabled() {
        return showAll;
    }

    public void setSearchEnabled(boolean searchEnabled) {
        showAll = searchEnabled;
    }

    public boolean getBackHidden() {
        return showSort;
    }

    public void setBackHidden(boolean backHidden) {
        showSort = backHidden;
    }

    public boolean getRotationEnabled() {
        return showFilters;
    }

    public void setRotationEnabled(boolean rotationEnabled) {
        showFilters = rotationEnabled;
    }

    public boolean getOpacityEnabled() {
        return showEmpty;
    }

    public void setOpacityEnabled(boolean opacityEnabled) {
        showEmpty = opacityEnabled;
    }

    /** Whether the item's actions (rotating, mirroring its texture) show: the rotation switch. */
    public boolean getActionsEnabled() {
        return showFilters;
    }
}
