package com.talrerel.osmose.core.model.objects.runtime.search;

import com.talrerel.osmose.core.model.objects.runtime.search.shades.ShadeSearch;
import com.talrerel.osmose.core.model.objects.server.Catalog;
import com.talrerel.osmose.core.model.objects.server.ServerTag;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A tag category of the search form: a header with one default "all" choice followed by one choice
 * per tag of the category. The sub-items take the positions that follow the header.
 */
public class SearchItemMultiple extends SearchItem {
    private final Catalog catalog;
    private final String allLabel;
    private final String category;
    private final List<SearchItemMultipleSubItem> subItems = new ArrayList<>();

    public SearchItemMultiple(Catalog catalog, String allLabel, String category, int position) {
        super(position);
        this.catalog = catalog;
        this.allLabel = allLabel;
        this.category = category;
    }

    public Catalog catalog() {
        return catalog;
    }

    /** Adds the default choice, then one choice per tag. */
    public void addChoices(Collection<? extends ServerTag> tags) {
        if (subItems.isEmpty()) {
            subItems.add(new SearchItemMultipleSubItem(this, null, allLabel, position + 1));
        }
        for (ServerTag tag : tags) {
            subItems.add(new SearchItemMultipleSubItem(this, tag, tag.name(), position + 1 + subItems.size()));
        }
    }

    public List<SearchItemMultipleSubItem> subItems() {
        return subItems;
    }

    /** @return the number of selected tag choices; the default choice is not counted. */
    public int selectedItemsCount() {
        int count = 0;
        for (SearchItemMultipleSubItem subItem : subItems) {
            if (!subItem.isDefault() && subItem.isSelected()) {
                count++;
            }
        }
        return count;
    }

    /** Restores the choices from the tag ids saved for this group. */
    public void loadSelection(Collection<Long> selectedTagIds) {
        for (SearchItemMultipleSubItem subItem : subItems) {
            if (!subItem.isDefault()) {
                subItem.setSelectedInternal(selectedTagIds != null && selectedTagIds.contains(subItem.tag().id()));
            }
        }
    }

    /**
     * Selects or unselects a choice and mirrors it in the search. Selecting the default choice (a
     * null tag) clears every other choice of the group.
     */
    public void setSelected(ServerTag tag, boolean isSelected, ShadeSearch search) {
        if (tag == null) {
            if (isSelected) {
                for (SearchItemMultipleSubItem subItem : subItems) {
                    if (!subItem.isDefault() && subItem.isSelected()) {
                        subItem.setSelectedInternal(false);
                        if (search != null) {
                            search.removeTag(position, subItem.tag().id());
                        }
                    }
                }
            }
            return;
        }
        for (SearchItemMultipleSubItem subItem : subItems) {
            if (subItem.tag() != null && subItem.tag().id() == tag.id()) {
                subItem.setSelectedInternal(isSelected);
            }
        }
        if (search != null) {
            if (isSelected) {
                search.addTag(position, tag.id());
            } else {
                search.removeTag(position, tag.id());
            }
        }
    }

    @Override
    public SearchItemType type() {
        return SearchItemType.MULTIPLE;
    }

    @Override
    public String label() {
        return category;
    }

    @Override
    public void reset() {
        for (SearchItemMultipleSubItem subItem : subItems) {
            subItem.reset();
        }
    }
}
