package com.talrerel.osmose.android.datasheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import app.data.DataLayer;
import app.navigation.CatalogNavigator;
import com.talrerel.osmose.android.activities.CatalogActivity;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItemFactory;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.core.model.objects.server.Furniture;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import storage.StorageAccessors;

/** Open a product datasheet: the catalogue screen shows the furniture's details tab with its name. */
@RunWith(RobolectricTestRunner.class)
public class DatasheetTest {
    @Test
    public void theDatasheetShowsTheFurnitureDetails() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            Activity parent = Robolectric.buildActivity(Activity.class).setup().get();
            Furniture lina = DataLayer.Companion.getInstance().getFurnitureData().find(1L);
            CatalogActivity activity = Robolectric.buildActivity(CatalogActivity.class,
                CatalogNavigator.INSTANCE.createIntent(parent, CatalogItemFactory.INSTANCE.createDatasheet(lina, null))).setup().get();
            Catalogue.settle();
            DatasheetScreen.showDetails(activity);

            TextView name = activity.findViewById(R.id.fragment_description_details_name);
            assertTrue(name.isShown());
            assertEquals("Lina wardrobe", name.getText().toString());
        }
    }

    @Test
    public void theFavoriteActionBookmarksTheFurniture() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            Activity parent = Robolectric.buildActivity(Activity.class).setup().get();
            Furniture lina = DataLayer.Companion.getInstance().getFurnitureData().find(1L);
            CatalogActivity activity = Robolectric.buildActivity(CatalogActivity.class,
                CatalogNavigator.INSTANCE.createIntent(parent, CatalogItemFactory.INSTANCE.createDatasheet(lina, null))).setup().get();
            Catalogue.settle();
            DatasheetScreen.showDetails(activity);
            assertFalse(StorageAccessors.getBookmarkStorage().isBookmarked(1L));

            View favorite = null;
            for (View label : shown(activity.findViewById(R.id.fragment_description_details_primary_actions), R.id.showcase_action_label)) {
                if (((TextView) label).getText().toString().equals("Favourites")) {
                    favorite = (View) label.getParent();
                }
            }
            favorite.performClick();
            Catalogue.settle();

            assertTrue(StorageAccessors.getBookmarkStorage().isBookmarked(1L));
        }
    }

    private static java.util.List<View> shown(View view, int id) {
        java.util.List<View> views = new java.util.ArrayList<>();
        if (view.isShown() && view.getId() == id) {
            views.add(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                views.addAll(shown(((android.view.ViewGroup) view).getChildAt(i), id));
            }
        }
        return views;
    }
}
