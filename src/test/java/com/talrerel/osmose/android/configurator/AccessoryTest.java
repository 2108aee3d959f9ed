package com.talrerel.osmose.android.configurator;

import static org.junit.Assert.assertEquals;

import app.configurator.ConfiguratorButton;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.runtime.configuration.ConfigurableTarget;
import java.math.BigDecimal;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Add, then replace an accessory in the configurator opened from the catalogue: the accessories
 * button opens the chooser on the overridable place (Inside), whose list shows the accessories it
 * takes; the one tapped goes on the place and into the price, another one tapped for the same
 * place takes its place (and its price).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AccessoryTest {
    @Test
    public void aTappedAccessoryIsAddedThenReplaced() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            ConfiguratorScreen screen = ConfiguratorScreen.open(1L);
            Configuration configuration = screen.configuration;
            ConfigurableTarget inside = screen.target("Inside");
            BigDecimal before = configuration.price();
            screen.tap(ConfiguratorButton.CONFIGURE_ACCESSORIES);

            screen.tapItem("Hanging rail");
            assertEquals(14L, configuration.accessories().get(inside.mainInstance()).id());
            assertEquals(0, before.add(new BigDecimal("15")).compareTo(configuration.price()));

            screen.tapItem("Shelf");
            assertEquals(13L, configuration.accessories().get(inside.mainInstance()).id());
            assertEquals(0, before.add(new BigDecimal("29")).compareTo(configuration.price()));
        }
    }
}
