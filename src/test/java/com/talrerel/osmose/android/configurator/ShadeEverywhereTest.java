package com.talrerel.osmose.android.configurator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.chooser.ApplyModeKt;
import app.data.DataLayer;
import app.configurator.ConfiguratorButton;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.core.model.interfaces.parts.PartInstance;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.runtime.DorraRenItem;
import com.talrerel.osmose.core.model.objects.server.Shade;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The shade chooser's apply-everywhere switch and rotate button in the configurator opened from
 * the catalogue: with the switch on, a shade chosen for the fronts also goes on the carcass, which
 * offers it (on its own the fronts keep it, see PartRulesTest); the chooser's rotate button turns
 * the texture of the zone's part (mirror takes the same path, only the angle's sign sent to the 3D
 * view differs).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ShadeEverywhereTest {
    @Test
    public void withTheSwitchOnAShadeGoesOnTheOtherZonesOfferingIt() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            ConfiguratorScreen screen = ConfiguratorScreen.open(1L);
            Configuration configuration = screen.configuration;
            Shade white = (Shade) DataLayer.Companion.getShadeData().createShade(configuration, 3L, null, null,
                screen.target("Fronts").mainInstance(), null);

            screen.router.applyChoice(configuration.instanceId(), new DorraRenItem(0L, white),
                Collections.emptyList(), Collections.emptyList(), ApplyModeKt.modeFor(true));

            assertEquals(3L, screen.shadeOn("Fronts").id());
            assertEquals(3L, screen.shadeOn("Carcass").id());
        }
    }

    @Test
    public void theRotateButtonTurnsTheZonesTexture() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            ConfiguratorScreen screen = ConfiguratorScreen.open(1L);
            PartInstance instance = screen.target("Fronts").mainInstance();
            screen.tap(ConfiguratorButton.CONFIGURE_SHADES);
            screen.tapItem("Fronts");

            screen.activity.findViewById(R.id.fragment_part_chooser_rotate_icon_plus).performClick();
            Catalogue.settle();

            assertTrue(screen.configuration.instanceState(instance.location().parentId).isRotated());
        }
    }
}
