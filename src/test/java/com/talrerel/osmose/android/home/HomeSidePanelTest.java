package com.talrerel.osmose.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.seguin.R;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Open a home side panel: the stand-in's catalogue binds its primary button to the "Storage"
 * category, whose panel holds that category's products; the dimmed overlay shows while it is open.
 */
@RunWith(RobolectricTestRunner.class)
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
            assertEquals(List.of("Lina wardrobe", "Oslo sideboard", "Duo wardrobe"),
                HomeScreen.texts(home.findViewById(R.id.fragment_home_primary_container), R.id.item_furniture_name));
        }
    }
}
