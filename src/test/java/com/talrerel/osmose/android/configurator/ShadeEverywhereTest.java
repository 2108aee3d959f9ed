package com.talrerel.osmose.android.configurator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.chooser.ApplyModeKt;
import app.data.DataLayer;
import app.dorraren.ChooserCategory;
import app.dorraren.ChooserItemFactory;
import app.dorraren.ChooserItemList;
import app.dorraren.DorraRenCategory;
import app.dorraren.InstanceGroup;
import app.dorraren.ItemKind;
import app.dorraren.ShadeRotationAction;
import app.dorraren.ShadeSelection;
import app.dorraren.ShadeTargets;
import app.picking.DisplayMode;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.core.model.interfaces.parts.PartInstance;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.runtime.DorraRenItem;
import com.talrerel.osmose.core.model.objects.runtime.configuration.ConfigurableTarget;
import com.talrerel.osmose.core.model.objects.server.Shade;
import com.talrerel.osmose.core.model.objects.server.Zone;
import com.talrerel.osmose.core.model.utils.parts.AutoApplyMode;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The shade chooser's apply-everywhere switch and rotate button in the configurator opened from
 * the catalogue: with the switch on, a shade chosen for the fronts also goes on the carcass, which
 * offers it (on its own the fronts keep it, see PartRulesTest); the rotate button turns the
 * texture of the zone's part (mirror takes the same path, only the angle's sign sent to the 3D
 * view differs).
 */
@RunWith(RobolectricTestRunner.class)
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
            Configuration configuration = screen.configuration;
            ConfigurableTarget fronts = screen.target("Fronts");
            PartInstance instance = fronts.mainInstance();
            ShadeTargets targets = new ShadeTargets(configuration.instanceId(), DisplayMode.SHADE, ItemKind.STRUCTURE);
            targets.selectedIds.add(configuration.instanceId());
            InstanceGroup group = ChooserItemFactory.createApplyEverywhereItem(0L, instance, configuration,
                (Zone) fronts.baseTarget, false);
            ChooserItemList section = new ChooserItemList(
                new ShadeSelection(ChooserCategory.SHADES, List.of(group), null, targets), group, new DorraRenCategory());

            screen.router.configurationManager.controllerOp(
                new ShadeRotationAction(section, screen.router.configurationManager, false, AutoApplyMode.DEFAULT));

            assertTrue(configuration.instanceState(instance.location().parentId).isRotated());
        }
    }
}
