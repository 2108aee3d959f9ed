/*
 * Checks that tapping the Office shortcut, found by its title among the shown shortcuts of the
 * home pager, starts the catalogue activity on its category.
 */
package com.talrerel.osmose.android.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import com.talrerel.osmose.android.activities.CatalogActivity;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItem;
import com.talrerel.osmose.android.seguin.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** Use a homepage shortcut: a tap on the "Office" shortcut, where it shows, opens the catalogue screen on its category. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class HomeShortcutTest {
    @Test
    public void aCategoryShortcutOpensItsCategoryInTheCatalogue() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            Activity home = HomeScreen.open();

            // shortcut throws unless the titled shortcut is shown and laid out with a non-zero
            // size, so the click lands on a shortcut that is actually visible.
            HomeScreen.shortcut(home.findViewById(R.id.fragment_home_photopager), "Office").performClick();
            Catalogue.settle();

            // Only the first started activity is read, and it must be the catalogue activity.
            Intent next = Shadows.shadowOf(home).getNextStartedActivity();
            assertEquals(CatalogActivity.class.getName(), next.getComponent().getClassName());
            CatalogItem item = (CatalogItem) next.getSerializableExtra("CATALOG_ITEM_KEY");
            // The category travels inside the serialized CatalogItem; the test expects id 3 for
            // Office.
            assertEquals(3L, item.getCategory().id());
        }
    }
}
