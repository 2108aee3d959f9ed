package com.talrerel.osmose.android.configurator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.data.DataLayer;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.core.model.enums.FillMode;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.runtime.configuration.ConfigurableTarget;
import com.talrerel.osmose.core.model.objects.server.Accessory;
import java.math.BigDecimal;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Add, replace, then remove an accessory in the configurator opened from the catalogue: the
 * chooser's choice goes to the configurator's controller as the chooser hands it over
 * (setAccessory, removeAccessory); the accessory goes on its location and into the price, another
 * one chosen for the same location takes its place (and its price), then it goes out of both.
 */
@RunWith(RobolectricTestRunner.class)
public class AccessoryTest {
    @Test
    public void anAccessoryIsAddedReplacedThenRemoved() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            ConfiguratorScreen screen = ConfiguratorScreen.open(1L);
            Configuration configuration = screen.configuration;
            ConfigurableTarget inside = screen.target("Inside");
            List<Accessory> offered = DataLayer.Companion.getAccessoryData().accessoriesFor(configuration,
                inside.mainInstance().location(), inside.mainInstance().compatibility(), FillMode.ALL);
            assertEquals(2, offered.size());
            BigDecimal before = configuration.price();

            screen.router.setAccessory(configuration.instanceId(), offered.get(1));
            Accessory put = configuration.accessories().get(inside.mainInstance());
            assertEquals(offered.get(1).id(), put.id());
            assertEquals(0, before.add(new BigDecimal("15")).compareTo(configuration.price()));

            screen.router.setAccessory(configuration.instanceId(), offered.get(0));
            put = configuration.accessories().get(inside.mainInstance());
            assertEquals(offered.get(0).id(), put.id());
            assertEquals(0, before.add(new BigDecimal("29")).compareTo(configuration.price()));

            screen.router.removeAccessory(configuration.instanceId(), put);
            assertFalse(configuration.accessories().containsKey(inside.mainInstance()));
            assertEquals(0, before.compareTo(configuration.price()));
        }
    }
}
