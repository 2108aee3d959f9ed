package com.talrerel.osmose.android.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import androidx.viewpager2.widget.ViewPager2;
import com.talrerel.osmose.android.activities.CatalogActivity;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItem;
import com.talrerel.osmose.android.seguin.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Use a homepage shortcut: the "Office" shortcut opens the catalogue screen on its category. */
@RunWith(RobolectricTestRunner.class)
public class HomeShortcutTest {
    @Test
    public void aCategoryShortcutOpensItsCategoryInTheCatalogue() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            Activity home = HomeScreen.open();
            ViewPager2 pager = home.findViewById(R.id.fragment_home_photopager);

            HomeScreen.shown(pager, R.id.item_homepage_shortcut_layout).get(1).performClick();
            Catalogue.settle();

            Intent next = Shadows.shadowOf(home).getNextStartedActivity();
            assertEquals(CatalogActivity.class.getName(), next.getComponent().getClassName());
            CatalogItem item = (CatalogItem) next.getSerializableExtra("CATALOG_ITEM_KEY");
            assertEquals(3L, item.getCategory().id());
        }
    }
}
