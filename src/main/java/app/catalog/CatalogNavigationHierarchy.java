/*
 * Maps catalog navigation items to the fragments that show them. getKey builds a fragment tag from
 * an item's display mode, its catalogue, category, collection and furniture ids and the targeted
 * screen. createFragment picks the fragment class first by the item's content type and, for the
 * remaining content types, by its display mode, then gives it arguments built for the item and
 * screen. Both methods cast the hierarchy item to CatalogItem, so any other item kind fails with a
 * ClassCastException.
 */
package app.catalog;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.catalog.ui.CatalogItemArgsFactory;
import app.model.listing.ContentKind;
import app.model.listing.ContentType;
import app.navigation2.HierarchyItem;
import app.navigation2.NavigationHierarchy;
import app.navigation2.NavigationManagerProvider;
import app.search.Screen;
import app.search.ValueReceiver;

import com.talrerel.osmose.android.activities.fragments.CatalogListFragment;
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogCategoryChildFragment;
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogCategoryGridFragment;
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogContactFormFragment;
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogParametricDimensionsFragment;
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogParametricItemCountFragment;
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogParametricItemCountOptissimeFragment;
import com.talrerel.osmose.android.activities.fragments.datasheet.DatasheetFragment;
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItem;

/**
 * The catalog's navigation: one child fragment for each catalog item, chosen by what the item
 * lists (catalogues, categories, furnitures, a datasheet) and, for the other items, by its display
 * mode (contact form, parametric steps).
 */
public final class CatalogNavigationHierarchy extends NavigationHierarchy {

    public CatalogNavigationHierarchy(
        int containerId,
        ValueReceiver listener,
        NavigationManagerProvider navigationManagerProvider,
        Screen targetedController
    ) {
        super(containerId, listener, navigationManagerProvider, targetedController);
    }

    /**
     * The tag of an item's fragment: its display mode, catalogue, category, collection and
     * furniture ids and the screen, so two items differing in any of them get their own fragment.
     */
    @Override
    public String getKey(HierarchyItem hierarchyItem) {
        CatalogItem item = (CatalogItem) hierarchyItem;
        StringBuilder builder = new StringBuilder("CatalogFragmentTag_").append(item.getDisplayMode().name());
        // Separators are appended even when a part is null, so each id keeps its position: with
        // mode X, screen S and only category 12 the tag is "CatalogFragmentTag_X__12___S", while
        // catalogue 12 alone gives "CatalogFragmentTag_X_12____S".
        builder.append('_');
        if (item.getCatalog() != null) {
            builder.append(item.getCatalog().id());
        }
        builder.append('_');
        if (item.getCategory() != null) {
            builder.append(item.getCategory().id());
        }
        builder.append('_');
        if (item.getCollection() != null) {
            builder.append(item.getCollection().id());
        }
        builder.append('_');
        if (item.getConfigurationPair() != null) {
            builder.append(item.getConfigurationPair().getFurnitureId());
        }
        // The targeted screen ends the tag, so the same item opened for two screens gets two tags.
        return builder.append('_').append(this.targetedController.name()).toString();
    }

    @Override
    public Fragment createFragment(HierarchyItem hierarchyItem) {
        CatalogItem item = (CatalogItem) hierarchyItem;
        // The arguments are built before the fragment class is chosen, so every branch receives
        // the same bundle for the item and targeted screen.
        Bundle arguments = CatalogItemArgsFactory.INSTANCE.createArguments(item, this.targetedController);
        Fragment fragment;
        ContentType contentType = item.getContentType();
        if (contentType == ContentType.CATALOGS) {
            fragment = new CatalogListFragment();
        } else if (contentType == ContentType.MAIN_CATEGORIES || contentType == ContentType.CATEGORIES) {
            fragment = new CatalogCategoryGridFragment();
        } else if (contentType == ContentType.FURNITURES) {
            fragment = new CatalogCategoryChildFragment();
        } else if (contentType == ContentType.CONFIGURATION) {
            fragment = new DatasheetFragment();
            // Only the datasheet also receives the whole item, serialized into its bundle under
            // this key.
            arguments.putSerializable("DATASHEET_CATALOG_ITEM_KEY", item);
        } else {
            // Content types not matched above, such as other kinds of catalog items, are told
            // apart by display mode instead.
            ContentKind displayMode = item.getDisplayMode();
            switch (displayMode) {
                case CONTACT_FORM:
                    fragment = new CatalogContactFormFragment();
                    break;
                case PARAMETRIC_DIMENSIONS:
                // Both dimension modes share one fragment class; the mode itself reaches the
                // fragment through its arguments.
                case PARAMETRIC_DIMENSIONS_OPTISSIME:
                    fragment = new CatalogParametricDimensionsFragment();
                    break;
                case PARAMETRIC_ITEM_COUNT:
                    fragment = new CatalogParametricItemCountFragment();
                    break;
                case PARAMETRIC_ITEM_COUNT_OPTISSIME:
                    fragment = new CatalogParametricItemCountOptissimeFragment();
                    break;
                default:
                    // Any other display mode throws here, so no fragment is created or shown for
                    // it.
                    throw new IllegalArgumentException("Unsupported catalog item : " + displayMode);
            }
        }
        // The arguments are set before the fragment is returned, so they are in place before it is
        // attached.
        fragment.setArguments(arguments);
        return fragment;
    }
}
