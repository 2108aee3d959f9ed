/*
 * Checks, on furniture 1 opened in the configurator, how a shade chosen on one zone spreads to the
 * other zones, and how adding an accessory changes the price and eco tax. Each test opens its own
 * catalogue and screen. It applies the change straight through the router rather than through the
 * menu, then reads the configuration back.
 */
package com.talrerel.osmose.android.configurator;

import static org.junit.Assert.assertEquals;

import com.talrerel.osmose.core.model.objects.server.Accessory;
import java.math.BigDecimal;

import app.data.DataLayer;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.runtime.DorraRenItem;
import com.talrerel.osmose.core.model.objects.server.Shade;
import com.talrerel.osmose.core.model.utils.parts.AutoApplyMode;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The part selection rule the shade job rests on, on the stand-in's wardrobe: which zones a chosen
 * shade goes to follows the zone's dressing settings (auto apply everywhere on the carcass, not on
 * the fronts), and only zones that offer the shade take it; and how the configuration's price and
 * eco tax add up from the catalogue's prices of its parts.
 */
@RunWith(RobolectricTestRunner.class)
public class PartRulesTest {
    /**
     * Builds shade shadeId for the main instance of the named zone through the data layer. It then
     * passes it to the router's applyChoice on the configuration's instance, with empty extra
     * lists and AutoApplyMode.DEFAULT, so the zone's own settings decide where the shade also
     * goes.
     */
    private static void choose(ConfiguratorScreen screen, long shadeId, String zone) {
        Configuration configuration = screen.configuration;
        Shade shade = (Shade) DataLayer.Companion.getShadeData().createShade(configuration, shadeId, null, null,
            screen.target(zone).mainInstance(), null);
        screen.router.applyChoice(configuration.instanceId(), new DorraRenItem(0L, shade),
            Collections.emptyList(), Collections.emptyList(), AutoApplyMode.DEFAULT);
    }

    @Test
    public void aShadeOfAZoneAppliedEverywhereGoesToTheOtherZonesOfferingIt() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            ConfiguratorScreen screen = ConfiguratorScreen.open(1L);

            // Shade 3 chosen on Carcass: Carcass and Fronts both end on 3, while Top keeps its
            // default shade 2.
            choose(screen, 3L, "Carcass");

            assertEquals(3L, screen.shadeOn("Carcass").id());
            assertEquals(3L, screen.shadeOn("Fronts").id());
            assertEquals(2L, screen.shadeOn("Top").id());
        }
    }

    @Test
    public void aShadeOfAZoneWithoutAutoApplyStaysOnItsZone() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            ConfiguratorScreen screen = ConfiguratorScreen.open(1L);

            // Shade 3 chosen on Fronts stays on Fronts; Carcass keeps its default shade 1.
            choose(screen, 3L, "Fronts");

            assertEquals(3L, screen.shadeOn("Fronts").id());
            assertEquals(1L, screen.shadeOn("Carcass").id());
        }
    }

    @Test
    public void thePriceAndEcoTaxAddThoseOfTheAccessories() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            ConfiguratorScreen screen = ConfiguratorScreen.open(1L);
            Configuration configuration = screen.configuration;
            // compareTo is used rather than equals because BigDecimal.equals also compares scale,
            // so 940 and 940.00 would differ.
            assertEquals(0, new BigDecimal("940").compareTo(configuration.price()));
            assertEquals(0, new BigDecimal("5.5").compareTo(configuration.ecotax()));
            // Accessory 13 is built for the Inside location with that location's compatibility.
            Accessory shelf = (Accessory) DataLayer.Companion.getAccessoryData().createAccessory(configuration, 13L, null, null,
                screen.target("Inside").mainInstance().location(), screen.target("Inside").mainInstance().compatibility());

            // Setting it raises the price from 940 to 969 (29 more) and the eco tax from 5.5 to 6
            // (0.5 more).
            screen.router.setAccessory(configuration.instanceId(), shelf);

            assertEquals(0, new BigDecimal("969").compareTo(configuration.price()));
            assertEquals(0, new BigDecimal("6").compareTo(configuration.ecotax()));
        }
    }
}
