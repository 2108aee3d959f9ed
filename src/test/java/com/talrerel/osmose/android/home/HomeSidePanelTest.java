package com.talrerel.osmose.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.model.listing.ContentKind;
import com.talrerel.osmose.android.activities.CatalogActivity;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItem;
import com.talrerel.osmose.android.seguin.R;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * Open a home side panel: the stand-in's catalogue binds its primary button to the "Storage"
 * category, whose panel holds that category's products; the dimmed overlay shows while it is open.
 * A product tapped there opens its datasheet in the catalogue screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class HomeSidePanelTest {
    @Test
    public void thePrimaryButtonOpensTheBoundCategoryPanel() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            Activity home = HomeScreen.open();
            View button = home.findViewById(R.id.fragment_home_primary_button);
            View dim = home.findViewById(R.id.fragment_home_dim);
            assertEquals("Storage", ((android.widget.TextView) button).getText().toString());
            assertFalse(dim.isShown());

            button.performClick();
            Catalogue.settle();

            assertTrue(dim.isShown());
            View panel = home.findViewById(R.id.fragment_home_primary_container);
            assertEquals(List.of("Lina wardrobe", "Oslo sideboard", "Duo wardrobe"), HomeScreen.texts(panel, R.id.item_furniture_name));
            // Home's panel offers no "See all products" (nor any bottom button of the catalogue screen).
            assertEquals(List.of(), HomeScreen.shown(panel, R.id.fragment_catalog_all_button));

            // A furniture of the panel opens its datasheet in the catalogue screen.
            View oslo = HomeScreen.shown(panel, R.id.item_furniture_name).get(1);
            while (!(oslo.getParent() instanceof RecyclerView)) {
                oslo = (View) oslo.getParent();
            }
            oslo.performClick();
            Catalogue.settle();
            Intent next = Shadows.shadowOf(home).getNextStartedActivity();
            assertEquals(CatalogActivity.class.getName(), next.getComponent().getClassName());
            CatalogItem item = (CatalogItem) next.getSerializableExtra("CATALOG_ITEM_KEY");
            assertEquals(List.of(ContentKind.DATASHEET, 2L), List.of(item.getDisplayMode(), item.getConfigurationPair().getFurnitureId()));
        }
    }
}
