/*
 * Holds one tag of the shade search form as an on/off row: setSelected toggles it, loadSelection
 * rebuilds it from saved tag ids, and reset turns it off.
 */
package com.talrerel.osmose.core.model.objects.runtime.search;

import com.talrerel.osmose.core.model.objects.server.ServerTag;

import java.util.Collection;

/** A switch that selects one tag. */
public class SearchItemBasic extends SearchItem {
    private final ServerTag tag;
    private boolean selected;

    public SearchItemBasic(ServerTag tag, int position) {
        super(position);
        this.tag = tag;
    }

    public ServerTag tag() {
        return tag;
    }

    public boolean selected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** Restores the switch from the tag ids saved for this row. */
    public void loadSelection(Collection<Long> selectedTagIds) {
        // A null collection leaves the switch off; only this tag's id is looked up, so other saved
        // ids are ignored.
        selected = selectedTagIds != null && selectedTagIds.contains(tag.id());
    }

    @Override
    public SearchItemType type() {
        return SearchItemType.BASIC;
    }

    @Override
    public String label() {
        return tag.name();
    }

    @Override
    public void reset() {
        selected = false;
    }
}
