package com.talrerel.osmose.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.talrerel.osmose.android.activities.CatalogActivity;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItem;
import app.model.listing.ContentKind;
import com.talrerel.osmose.android.seguin.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The home search button shows after its fade-in and opens the catalogue on the search. */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchButtonTest {
    @Test
    public void theSearchButtonOpensTheCatalogueSearch() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            Activity home = HomeScreen.open();
            View button = home.findViewById(R.id.fragment_home_search_button);
            assertTrue(button.isShown());

            button.performClick();

            Intent next = Shadows.shadowOf(home).getNextStartedActivity();
            assertEquals(CatalogActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(ContentKind.SEARCH_RESULTS, ((CatalogItem) next.getSerializableExtra("CATALOG_ITEM_KEY")).getDisplayMode());
        }
    }
}
