/*
 * Opens the catalogue screen on its home item through CatalogNavigator's intent and reads the
 * category names shown, in order. It then taps "See all products" and checks the furniture names
 * listed. The Catalogue opened by try-with-resources is closed after the test. Catalogue.settle
 * runs after each step that loads content, so the assertions read what is finally on screen.
 */
package com.talrerel.osmose.android.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.navigation.CatalogNavigator;
import com.talrerel.osmose.android.activities.CatalogActivity;
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItemFactory;
import com.talrerel.osmose.android.seguin.R;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Browse a catalogue's categories: the catalogue screen opens on the stand-in's main categories, and
 * its "See all products" lists all the furnitures.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogBrowseTest {
    @Test
    public void theCatalogueHomeShowsTheMainCategories() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            // A plain activity is built only to give the intent and the home item a context.
            Activity parent = Robolectric.buildActivity(Activity.class).setup().get();
            CatalogActivity activity = Robolectric.buildActivity(CatalogActivity.class,
                CatalogNavigator.INSTANCE.createIntent(parent, CatalogItemFactory.INSTANCE.createHome(parent))).setup().get();
            Catalogue.settle();

            List<String> names = new ArrayList<>();
            collect(activity.getWindow().getDecorView(), names);
            // The names are in depth-first layout order, because collect visits a view before its
            // children, so the order of categories is checked too.
            assertEquals(List.of("Storage", "Dining room", "Office", "Contact us"), names);

            // "See all products" lists the furnitures of the catalogue's collections: all of them.
            View seeAll = activity.findViewById(R.id.fragment_catalog_all_button);
            assertTrue(seeAll.isShown());
            seeAll.performClick();
            Catalogue.settle();
            List<String> all = CatalogScreen.texts(activity.getWindow().getDecorView(), R.id.item_furniture_name);
            // The count is checked separately because the set comparison below would hide a name
            // listed twice.
            assertEquals(4, all.size());
            assertEquals(Set.of("Lina wardrobe", "Oslo sideboard", "Nord desk", "Duo wardrobe"), new HashSet<>(all));
        }
    }

    /**
     * Keeps only views that are shown and carry the category name id. isShown is false when any
     * ancestor is hidden, so cells off screen or inside hidden groups add nothing.
     */
    private static void collect(View view, List<String> names) {
        if (view.isShown() && view.getId() == R.id.item_category_name) {
            names.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), names);
            }
        }
    }
}
