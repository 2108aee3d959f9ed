package com.talrerel.osmose.android.configurator;

import static org.junit.Assert.assertEquals;

import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.runtime.DorraRenItem;
import com.talrerel.osmose.core.model.utils.parts.AutoApplyMode;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import priroza.OsmosePriroZa;

/**
 * Apply a theme in the configurator opened from the catalogue: the theme chosen in the chooser
 * goes to the configurator's controller (applyChoice) and puts its shade on each zone it links.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeTest {
    @Test
    public void aThemePutsItsShadeOnEachZone() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            ConfiguratorScreen screen = ConfiguratorScreen.open(1L);
            Configuration configuration = screen.configuration;

            screen.router.applyChoice(configuration.instanceId(),
                new DorraRenItem(OsmosePriroZa.instance().createTheme(configuration, 2L, null)),
                Collections.emptyList(), Collections.emptyList(), AutoApplyMode.DEFAULT);

            assertEquals(2L, configuration.themeInstance().theme().id());
            assertEquals(4L, screen.shadeOn("Fronts").id());
            assertEquals(3L, screen.shadeOn("Carcass").id());
            assertEquals(5L, screen.shadeOn("Top").id());
        }
    }
}
