package com.talrerel.osmose.android.configurator;

import static org.junit.Assert.assertEquals;

import app.data.DataLayer;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.core.model.enums.FillMode;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.runtime.DorraRenItem;
import com.talrerel.osmose.core.model.objects.runtime.configuration.ConfigurableTarget;
import com.talrerel.osmose.core.model.objects.runtime.search.shades.ShadeSearch;
import com.talrerel.osmose.core.model.objects.server.Shade;
import com.talrerel.osmose.core.model.utils.parts.AutoApplyMode;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Change a part's shade in the configurator opened from the catalogue (the 3D surface does not
 * render here): the shade chooser's choice goes to the configurator's controller as the chooser
 * hands it over (applyChoice); the shade goes on its zone and its price into the configuration's.
 */
@RunWith(RobolectricTestRunner.class)
public class ShadeChangeTest {
    @Test
    public void aChosenShadeGoesOnItsZoneAndIntoThePrice() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            ConfiguratorScreen screen = ConfiguratorScreen.open(1L);
            Configuration configuration = screen.configuration;
            ConfigurableTarget fronts = screen.target("Fronts");
            List<Shade> offered = DataLayer.Companion.getShadeData().shadesFor(configuration,
                ShadeSearch.ShadeSearchOutput.empty(), fronts.mainInstance(), FillMode.ALL);
            assertEquals(5, offered.size());
            BigDecimal before = configuration.price();
            Shade grey = null;
            for (Shade shade : offered) {
                if (shade.id() == 4L) grey = shade;
            }

            screen.router.applyChoice(configuration.instanceId(), new DorraRenItem(0L, grey),
                Collections.emptyList(), Collections.emptyList(), AutoApplyMode.DEFAULT);

            assertEquals(4L, screen.shadeOn("Fronts").id());
            assertEquals(0, before.add(configuration.prices().parts().price(grey)).compareTo(configuration.price()));
        }
    }
}
