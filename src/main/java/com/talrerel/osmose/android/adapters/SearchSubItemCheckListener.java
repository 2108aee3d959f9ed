/*
 * Forwards a sub-item checkbox change to SearchItemViewHolderFactory.onSubItemCheckedChanged. The
 * sub-item, adapter and handler are captured at construction, so each listener instance stays
 * bound to one sub-item.
 */
package com.talrerel.osmose.android.adapters;

import android.widget.CompoundButton;

import com.talrerel.osmose.core.model.objects.runtime.search.SearchItemMultipleSubItem;

public final class SearchSubItemCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SearchItemMultipleSubItem subItem;
    public final ShadeSearchAdapter adapter;
    public final SearchItemViewHolderFactory handler;

    public SearchSubItemCheckListener(SearchItemMultipleSubItem searchItemMultipleSubItem, ShadeSearchAdapter searchSelectionAdapter, SearchItemViewHolderFactory searchFragment) {
        this.subItem = searchItemMultipleSubItem;
        this.adapter = searchSelectionAdapter;
        this.handler = searchFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the new checked state is passed on; the button that changed is not used.
        SearchItemViewHolderFactory searchFragment = this.handler;
        SearchItemViewHolderFactory.onSubItemCheckedChanged(subItem, adapter, searchFragment, isChecked);
    }
}
