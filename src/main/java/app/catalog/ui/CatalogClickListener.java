/*
 * Handles a click on a catalog item for a CatalogFragment, with mode choosing one of two
 * behaviours. Both branches take the fragment's controller as a CatalogFragmentState and do
 * nothing unless that state is ready and its activity's navigation is not locked. Mode 0 leads to
 * search results: an item already in search-results mode switches every registered listener
 * fragment into search mode, and any other item is shown again as a search-results copy through
 * the navigation hierarchy. Any other mode opens a root item built from the clicked item, either
 * as a new catalog screen or inside the current hierarchy.
 */
package app.catalog.ui;

import android.view.View;

import com.talrerel.osmose.android.activities.BaseActivity;
import com.talrerel.osmose.android.activities.CatalogActivity;
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogFragment;
import app.catalog.CatalogDisplayMode;
import app.catalog.Startable;
import app.home.CatalogFragmentState;
import app.model.listing.ContentKind;
import app.navigation.CatalogNavigator;
import app.navigation2.NavigationHierarchy;
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItem;
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItemFactory;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class CatalogClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 for the search-results action, any other value for opening
     * the root item.
     */
    public final int mode;
    public final CatalogItem item;
    public final CatalogFragment fragment;

    public CatalogClickListener(CatalogFragment catalogFragment, CatalogItem catalogItem, int i) {
        this.mode = i;
        this.fragment = catalogFragment;
        this.item = catalogItem;
    }

    @Override
    public final void onClick(View view) {
        CatalogItem catalogItem = this.item;
        CatalogFragment catalogFragment = this.fragment;
        switch (this.mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(catalogFragment, "this$0");
                Intrinsics.checkNotNullParameter(catalogItem, "$currentItem");
                Startable startable = CatalogFragment.getController(catalogFragment);
                Intrinsics.checkNotNull(startable);
                // The cast assumes the controller is a CatalogFragmentState; any other Startable
                // makes this throw ClassCastException.
                CatalogFragmentState catalogFragmentState = (CatalogFragmentState) startable;
                // Clicks made before the state is ready, or while the activity has navigation
                // locked, are dropped with no feedback.
                if (catalogFragmentState.ready) {
                    BaseActivity baseActivity = catalogFragmentState.activity;
                    Intrinsics.checkNotNull(baseActivity);
                    if (!baseActivity.isNavigationLocked()) {
                        ContentKind searchResults = ContentKind.SEARCH_RESULTS;
                        if (catalogItem.getDisplayMode() == searchResults) {
                            // Each listener is cast to CatalogFragment, so the collection must
                            // hold only fragments; an empty collection makes the click do nothing.
                            for (Object catalogListener : catalogFragmentState.catalogListeners) {
                                CatalogFragment listenerFragment = (CatalogFragment) catalogListener;
                                listenerFragment.getClass();
                                listenerFragment.viewLifecycleHelper.withView(new SearchModeAction(listenerFragment, true));
                            }
                        } else {
                            NavigationHierarchy navigationHierarchy = catalogFragmentState.getHierarchy();
                            // When there is no hierarchy the click is silently ignored.
                            if (navigationHierarchy != null) {
                                CatalogItem.Companion.getClass();
                                // The clicked item is copied with its display mode set to search
                                // results, and that copy is what the hierarchy displays.
                                NavigationHierarchy.displayItem$default(navigationHierarchy, CatalogItemFactory.INSTANCE.copyWithDisplayMode(catalogItem, searchResults), null, 2, null);
                            }
                        }
                    }
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(catalogFragment, "this$0");
                Intrinsics.checkNotNullParameter(catalogItem, "$currentItem");
                Startable startable2 = CatalogFragment.getController(catalogFragment);
                Intrinsics.checkNotNull(startable2);
                CatalogFragmentState catalogFragmentState2 = (CatalogFragmentState) startable2;
                if (catalogFragmentState2.ready) {
                    BaseActivity baseActivity2 = catalogFragmentState2.activity;
                    Intrinsics.checkNotNull(baseActivity2);
                    if (!baseActivity2.isNavigationLocked()) {
                        CatalogItem.Companion.getClass();
                        // The root item is built before the mode check so both routes below open
                        // the same item.
                        CatalogItem rootItem = CatalogItemFactory.INSTANCE.createRootItem(catalogItem);
                        // In the home display a new catalog screen is started on the activity; in
                        // every other display mode the root item goes into the existing hierarchy,
                        // if there is one.
                        if (catalogFragmentState2.getDisplayMode() == CatalogDisplayMode.HOME) {
                            CatalogNavigator catalogNavigator = CatalogActivity.companion;
                            BaseActivity baseActivity3 = catalogFragmentState2.activity;
                            Intrinsics.checkNotNull(baseActivity3);
                            catalogNavigator.getClass();
                            CatalogNavigator.startCatalog(baseActivity3, rootItem);
                        } else {
                            NavigationHierarchy navigationHierarchy2 = catalogFragmentState2.getHierarchy();
                            if (navigationHierarchy2 != null) {
                                NavigationHierarchy.displayItem$default(navigationHierarchy2, rootItem, null, 2, null);
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
