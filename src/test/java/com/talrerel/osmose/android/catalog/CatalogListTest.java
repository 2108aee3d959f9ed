/*
 * Opens the catalogue screen on the home item switched to the CATALOGS display mode and expects
 * exactly one catalogue name. It then taps that cell and expects the category names in layout
 * order.
 */
package com.talrerel.osmose.android.catalog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import app.model.listing.ContentKind;
import com.talrerel.osmose.android.activities.CatalogActivity;
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItemFactory;
import com.talrerel.osmose.android.seguin.R;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Browse the list of catalogues: the list shows the stand-in's catalogue; a tap opens its categories. */
@RunWith(RobolectricTestRunner.class)
public class CatalogListTest {
    @Test
    public void theCatalogueListOpensACatalogue() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            Activity parent = Robolectric.buildActivity(Activity.class).setup().get();
            // copyWithDisplayMode turns the home item into a listing of catalogues instead of
            // categories.
            CatalogActivity activity = CatalogScreen.open(parent, CatalogItemFactory.INSTANCE.copyWithDisplayMode(
                CatalogItemFactory.INSTANCE.createHome(parent), ContentKind.CATALOGS));
            View root = activity.getWindow().getDecorView();
            List<String> names = CatalogScreen.texts(root, R.id.item_catalog_name);
            assertEquals(1, names.size());

            // tap clicks the list cell that holds the name and settles, so the categories read
            // next are the loaded ones.
            CatalogScreen.tap(root, R.id.item_catalog_name, names.get(0));
            assertEquals(List.of("Storage", "Dining room", "Office", "Contact us"), CatalogScreen.texts(root, R.id.item_category_name));
        }
    }
}
