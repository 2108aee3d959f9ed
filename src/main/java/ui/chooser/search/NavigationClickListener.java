/*
 * Click handler for the chooser navigation, switching on kind: kind 0 posts a refresh of the
 * navigation, and any other kind resets the search. A reset clears each search item the adapter
 * lists as other items and redraws all rows. It then clears the shade search's user values when
 * one exists and asks the controller for a new search count.
 */
package ui.chooser.search;

import android.view.View;

import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.ChooserNavigation_Base;
import com.talrerel.osmose.android.adapters.ShadeSearchAdapter;
import com.talrerel.osmose.core.model.objects.runtime.search.SearchItem;
import com.talrerel.osmose.core.model.objects.runtime.search.shades.ShadeSearch;

import app.home.ChooserController;

import listitems.ListItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public final class NavigationClickListener implements View.OnClickListener {
    public final ChooserNavigation_Base navigation;
    public final int kind;

    public NavigationClickListener(ChooserNavigation_Base chooserNavigation, int i) {
        this.kind = i;
        this.navigation = chooserNavigation;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        ChooserNavigation_Base navigation = this.navigation;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(navigation, "this$0");
                ChooserNavigation_Base.postRefresh(navigation, false, false);
                break;
            default:
                Intrinsics.checkNotNullParameter(navigation, "this$0");
                // If the navigation has no adapter yet, the reset does nothing.
                ShadeSearchAdapter adapter = ChooserNavigation_Base.getAdapter(navigation);
                if (adapter != null) {
                    Iterator it = ((ArrayList<ListItem>) (ArrayList) adapter.getOtherItems()).iterator();
                    while (true) {
                        boolean hasNext = it.hasNext();
                        if (!hasNext) {
                            break;
                        }
                        // Each item's content must be a SearchItem; anything else throws
                        // ClassCastException.
                        Object search = ((ListItem) it.next()).content();
                        ((SearchItem) search).reset();
                    }
                    // Rows are redrawn only after every item is reset, so each rebound row shows
                    // cleared values.
                    adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                    ShadeSearch shadeSearch = adapter.shadeSearch;
                    if (shadeSearch != null) {
                        shadeSearch.resetUserValues();
                    }
                    ((ChooserController) adapter.search).requestSearchCount();
                    return;
                }
                break;
        }
    }
}
