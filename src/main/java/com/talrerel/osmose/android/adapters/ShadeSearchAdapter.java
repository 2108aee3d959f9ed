package com.talrerel.osmose.android.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.talrerel.osmose.core.model.objects.runtime.search.shades.ShadeSearch;

import app.list.BaseItemAdapter;
import app.search.SectionDataSource;

public final class ShadeSearchAdapter extends BaseItemAdapter  {

    public final SectionDataSource search;

    public ShadeSearch shadeSearch;

    public ShadeSearchAdapter(
            @NonNull Fragment context, @NonNull SectionDataSource searchScreen) {
        super(context);
        // The screen is kept only as a SectionDataSource, so ShadeSearchScreen must implement it.
        search = searchScreen;
        // Options are switched on for every shade search adapter. The check skips the setter when
        // options are already on.
        if (!selectionEnabled) {
            selectionEnabled = true;
        }
    }

    public static SectionDataSource getSearch(ShadeSearchAdapter adapter) {
        return adapter.search;
    }

    /**
     * The screen the search belongs to, which handles its changes (a ChooserController).
     */
    public static SectionDataSource getController(ShadeSearchAdapter adapter) {
        return adapter.search;
    }

    public static ShadeSearch getShadeSearch(ShadeSearchAdapter adapter) {
        return adapter.shadeSearch;
    }

    /** The position of the item (or of the one equal to it) in the list, or -1. */
    public int positionOf(eu.davidea.flexibleadapter.items.IFlexible item) {
        return getGlobalPositionOf(item);
    }

}
