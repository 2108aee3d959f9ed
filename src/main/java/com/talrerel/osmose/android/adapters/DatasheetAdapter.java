package com.talrerel.osmose.android.adapters;

import androidx.fragment.app.Fragment;

import com.talrerel.osmose.android.activities.fragments.datasheet.DatasheetFragment;

import java.util.ArrayList;
import java.util.List;

import app.list.BaseItemAdapter;

/**
 * The rows of a datasheet: one DescriptionItemAdapter for each description tab (album, details,
 * more details, full description, dividers), each bound by its datasheet fragment.
 */
public final class DatasheetAdapter extends BaseItemAdapter {
    public final DatasheetFragment owner;

    /**
     * @param owner    the datasheet that binds the rows
     * @param fragment the fragment whose lifecycle the photo loading follows
     */
    public DatasheetAdapter(DatasheetFragment owner, Fragment fragment) {
        super(fragment);
        this.owner = owner;
    }

    public static Fragment getFragment(DatasheetAdapter adapter) {
        return adapter.owner;
    }

    /**
     * Shows one row for each of [tabs], in their order.
     */
    public final void showTabs(List<DescriptionTab> tabs) {
        ArrayList<DescriptionItemAdapter> rows = new ArrayList<>(tabs.size());
        for (DescriptionTab tab : tabs) {
            rows.add(new DescriptionItemAdapter(this, tab));
        }
        postItems(rows);
    }

    /**
     * The position of the row of [tab], or -1 when it has none.
     */
    public final int index(DescriptionTab tab) {
        List items = this.items;
        for (int i = 0; i < items.size(); i++) {
            Object row = items.get(i);
            if (row instanceof DescriptionItemAdapter && tab.equals(((DescriptionItemAdapter) row).content)) {
                return i;
            }
        }
        return -1;
    }
}
