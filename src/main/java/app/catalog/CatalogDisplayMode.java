/*
 * Gives each catalog display mode fixed flags for the back, search and see-all buttons. The search
 * and see-all checks combine their flag with app resource booleans, so resources can only turn a
 * button off for a mode, never on; HOME keeps all three off.
 */
package app.catalog;

import android.content.Context;

import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItem;
import com.talrerel.osmose.android.seguin.R;

import app.model.listing.ContentKind;

public enum CatalogDisplayMode {
    DRAWER(true, true, true),
    FULLSCREEN(false, true, true),
    HOME(false, false, false),
    VISUALIZATION(true, true, true);
    private final boolean displayBackButton;
    private final boolean displaySearchButton;
    private final boolean displaySeeAllButton;

    CatalogDisplayMode(
        boolean displayBackButton,
        boolean displaySearchButton,
        boolean displaySeeAllButton
    ) {
        this.displayBackButton = displayBackButton;
        this.displaySearchButton = displaySearchButton;
        this.displaySeeAllButton = displaySeeAllButton;
    }

    public final boolean getDisplayBackButton() {
        return displayBackButton;
    }

    /**
     * The search button needs the mode's flag and then either search allowed by resources or a
     * current item already showing SEARCH_RESULTS. For example, FULLSCREEN with
     * hide_search_in_catalog set still shows it during a search.
     */
    public final boolean displaySearchButton(
        Context context,
        CatalogItem currentItem
    ) {
        boolean isSearchInProgress = currentItem.getDisplayMode() == ContentKind.SEARCH_RESULTS;
        boolean isSearchAllowed = !context.getResources()
            .getBoolean(R.bool.hide_search_in_catalog);
        return this.displaySearchButton && (isSearchAllowed || isSearchInProgress);
    }

    /**
     * Shown only when the mode allows it and the enable_category_see_all_button resource is true.
     */
    public final boolean displaySeeAllButton(Context context) {
        return this.displaySeeAllButton &&
            context.getResources().getBoolean(R.bool.enable_category_see_all_button);
    }
}
