package com.talrerel.osmose.android.configurator;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import app.configurator.ConfiguratorButton;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The configurator's themes button (its word: Themes) opens the themes chooser on the furniture's
 * themes, under its one tab (its word: Themes); a theme tapped there becomes the configuration's
 * theme, puts its shade on each zone it links, and the price shown follows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ThemeTest {
    @Test
    public void aThemeTappedInTheThemesChooserPutsItsShadesOnEachZoneAndItsPrice() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            ConfiguratorScreen screen = ConfiguratorScreen.open(1L);
            Configuration configuration = screen.configuration;
            TextView price = screen.activity.findViewById(R.id.fragment_visualization_top_price);
            screen.tap(ConfiguratorButton.PRICE_TOGGLE);
            assertEquals("940.00 EUR", price.getText().toString());

            assertEquals("Themes", screen.button(ConfiguratorButton.THEMES).getContentDescription().toString());
            screen.tap(ConfiguratorButton.THEMES);
            assertEquals("Themes", ((TextView) screen.activity.findViewById(R.id.item_chooser_tab_title)).getText().toString());
            screen.tapItem("Contemporary");

            assertEquals(2L, configuration.themeInstance().theme().id());
            assertEquals(4L, screen.shadeOn("Fronts").id());
            assertEquals(3L, screen.shadeOn("Carcass").id());
            assertEquals(5L, screen.shadeOn("Top").id());
            assertEquals("950.00 EUR", price.getText().toString());
        }
    }
}
