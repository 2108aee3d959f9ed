package com.talrerel.osmose.core.model.objects.runtime.search;

/** An empty row between two search rows. */
public class SearchItemSeparator extends SearchItem {
    public SearchItemSeparator(int position) {
        super(position);
    }

    @Override
    public SearchItemType type() {
        return SearchItemType.SEPARATOR;
    }

    @Override
    public String label() {
        return "";
    }

    @Override
    public void reset() {
        // nothing to clear
    }
}
