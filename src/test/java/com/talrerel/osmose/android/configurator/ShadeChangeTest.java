package com.talrerel.osmose.android.configurator;

import static org.junit.Assert.assertEquals;

import app.configurator.ConfiguratorButton;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import java.math.BigDecimal;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Change a part's shade in the configurator opened from the catalogue (the 3D surface does not
 * render here): the shades button opens the chooser on the overridable zones, the tapped one (Fronts)
 * shows its shades; the shade tapped there goes on the zone and its price into the
 * configuration's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ShadeChangeTest {
    @Test
    public void aShadeTappedInTheChooserGoesOnItsZoneAndIntoThePrice() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            ConfiguratorScreen screen = ConfiguratorScreen.open(1L);
            Configuration configuration = screen.configuration;
            BigDecimal before = configuration.price();

            screen.tap(ConfiguratorButton.CONFIGURE_SHADES);
            screen.tapItem("Fronts");
            screen.tapItem("Anthracite grey");

            assertEquals(4L, screen.shadeOn("Fronts").id());
            assertEquals(0, before.add(configuration.prices().parts().price(screen.shadeOn("Fronts"))).compareTo(configuration.price()));
        }
    }
}
