package com.talrerel.osmose.android.configurator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import app.configurator.ConfiguratorButton;
import app.configurator2.ToolboxType;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.seguin.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The configurator's price toggle shows the configuration's price (from the catalogue's price
 * configurations) in the top banner, and the recap button opens the recap toolbox.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PriceBannerTest {
    @Test
    public void thePriceToggleShowsThePriceAndTheRecapOpens() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            ConfiguratorScreen screen = ConfiguratorScreen.open(1L);
            TextView price = screen.activity.findViewById(R.id.fragment_visualization_top_price);

            View menu = screen.activity.findViewById(R.id.fragment_visualization_buttons);
            menu.findViewWithTag(ConfiguratorButton.PRICE_TOGGLE).performClick();
            Catalogue.settle();
            assertTrue(price.getText().toString(), price.getText().toString().startsWith("940"));

            menu.findViewWithTag(ConfiguratorButton.RECAP).performClick();
            Catalogue.settle();
            assertEquals(ToolboxType.RECAP, screen.router.toolbox.toolbox);
        }
    }
}
