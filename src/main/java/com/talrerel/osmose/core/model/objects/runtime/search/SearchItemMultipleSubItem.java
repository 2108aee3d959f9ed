package com.talrerel.osmose.core.model.objects.runtime.search;

import com.talrerel.osmose.core.model.objects.server.ServerTag;

/**
 * One choice of a {@link SearchItemMultiple}. The default choice has no tag: it stands for "all" and
 * is selected while no other choice of its parent is.
 */
public class SearchItemMultipleSubItem extends SearchItem {
    private final SearchItemMultiple parent;
    private final ServerTag tag;
    private final String label;
    private boolean selected;

    public SearchItemMultipleSubItem(SearchItemMultiple parent, ServerTag tag, String label, int position) {
        super(position);
        this.parent = parent;
        this.tag = tag;
        this.label = label;
    }

    public SearchItemMultiple parent() {
        return parent;
    }

    /** @return the tag of the choice, null for the default choice. */
    public ServerTag tag() {
        return tag;
    }

    public boolean isDefault() {
        return tag == null;
    }

    public boolean isSelected() {
        if (isDefault()) {
            return parent.selectedItemsCount() <= 0;
        }
        return selected;
    }

    void setSelectedInternal(boolean selected) {
        this.selected = selected;
    }

    @Override
    public SearchItemType type() {
        return SearchItemType.MULTIPLE_SUBITEM;
    }

    @Override
    public String label() {
        return label;
    }

    @Override
    public void reset() {
        selected = false;
    }
}
