/*
 * Binds the catalog search form to the catalog fragment's view lifecycle. onViewCreated decides
 * whether the form is condensed and whether results are already shown. It sets the adapter up with
 * the controller's current search and the refresh and reset callbacks, then forwards the saved
 * state and relabels the see-all button. onDestroyView forwards teardown to the adapter.
 */
package app.catalog.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.catalog.CatalogDisplayMode;
import checks.NullChecks;
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogFragment;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.core.model.objects.runtime.search.generic.Search;
import kotlin.Lazy;
import app.home.CatalogFragmentState;
import app.model.listing.ContentKind;
import app.ui.screens.OpeningMode;
import app.search.ButtonFadeController;
import app.search.SearchFormView;
import showcase.BaseChooserHolder;

public final class CatalogSearchViewHolder extends BaseChooserHolder
{
    public final CatalogFragment fragment;
    public final CatalogSearchAdapter searchAdapter;
    /**
     * Built on the first findButton call rather than in the constructor.
     */
    public final Lazy<ButtonFadeController> buttons;

    public CatalogSearchViewHolder(final CatalogFragment fragment, final View view, final CatalogSearchAdapter searchAdapter) {
        super(view);
        NullChecks.checkParameterNotNull(view, "root");
        this.fragment = fragment;
        this.searchAdapter = searchAdapter;
        // The buttons lookup is held in a Lazy and read through getValue() in findButton.
        this.buttons = kotlin.LazyKt.lazy(new CatalogBottomButtonsFactory(this));
    }

    @Override
    public final void onViewCreated(final Bundle bundle) {
        final CatalogFragment fragment = this.fragment;
        final CatalogFragmentState controller = CatalogFragment.getController(fragment);
        NullChecks.checkNotNull(controller);
        final CatalogDisplayMode displayMode = ((CatalogFragmentState)controller).getDisplayMode();
        final boolean inDrawer = CatalogFragment.getNavigationMode(fragment) == OpeningMode.DRAWER;
        // Condensed when the display mode is VISUALIZATION, when the fragment opens as a drawer,
        // or when the device is not a tablet. Only a tablet outside both cases gets the full form.
        final boolean condensed = displayMode == CatalogDisplayMode.VISUALIZATION || inDrawer || !this.isTablet();
        // True when the current catalog item is already in SEARCH_RESULTS mode.
        final boolean showingResults = CatalogFragment.getBaseCatalogItem(fragment).getDisplayMode() == ContentKind.SEARCH_RESULTS;
        final SearchFormView searchFormView = this.searchAdapter;
        final CatalogFragmentState searchController = CatalogFragment.getController(fragment);
        NullChecks.checkNotNull(searchController);
        final Search search = ((CatalogFragmentState)searchController).getSearchState().getSearch();
        NullChecks.checkNotNull(search);
        final CatalogFragmentState setupController = CatalogFragment.getController(fragment);
        NullChecks.checkNotNull(setupController);
        // Setup runs before the adapter's own onViewCreated, so the search and callbacks are set
        // before it receives the bundle.
        searchFormView.setup(search, setupController, condensed, showingResults, new CatalogRefreshInvoker(fragment), new FurnitureSearchResetter(fragment, this));
        this.searchAdapter.onViewCreated(bundle);
        ((Button)this.findButton(NavigationAction.SEE_ALL)).setText(getContext().getString(R.string.view_all_products));
    }

    /**
     * Looks up a navigation button through the lazily built ButtonFadeController. onViewCreated
     * casts the SEE_ALL result to Button.
     */
    public final View findButton(final NavigationAction button) {
        NullChecks.checkParameterNotNull(button, "button");
        return ((ButtonFadeController)this.buttons.getValue()).getButton(button);
    }

    @Override
    public final void onDestroyView() {
        this.searchAdapter.onDestroyView();
    }
}
