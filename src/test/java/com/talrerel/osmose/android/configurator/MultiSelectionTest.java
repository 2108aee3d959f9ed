package com.talrerel.osmose.android.configurator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.configurator.ConfiguratorButton;
import app.data.DataLayer;
import app.dorraren.ChooserCategory;
import app.dorraren.ControllerOperation;
import app.dorraren.ItemKind;
import app.dorraren.LoadItemAction;
import app.dorraren.SelectionModel;
import app.dorraren.ShadeSelection;
import app.dorraren.ShadeTargets;
import app.picking.DisplayMode;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.engine.ScreenshotTest;
import com.talrerel.osmose.android.engine.ThreeDViewTest;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.runtime.DorraRenItem;
import com.talrerel.osmose.core.model.objects.server.Shade;
import com.talrerel.osmose.core.model.utils.parts.AutoApplyMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Multi-selection in the configurator's scene: the multi-selection button turns the album mode
 * on; with two furnitures selected by a tap on each in the 3D view, the shade chosen in the shade
 * chooser goes on both.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiSelectionTest {
    @Test
    public void aShadeChosenOnTwoSelectedFurnituresGoesOnBoth() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            ConfiguratorScreen screen = ConfiguratorScreen.open(1L);
            ControllerOperation router = screen.router;
            screen.button(ConfiguratorButton.DUPLICATE).performClick();

            screen.button(ConfiguratorButton.MULTI_SELECTION).performClick();
            assertTrue(new SelectionModel(router).isInAlbum());

            // A tap on each furniture of the 3D view selects both.
            ThreeDViewTest.tap(screen, ScreenshotTest.surface(screen), 0, 1);
            List<Configuration> both = router.configurationStore.selection.project.basicConfigurations();
            ShadeTargets targets = new ShadeTargets(both.get(0).instanceId(), DisplayMode.SHADE, ItemKind.STRUCTURE);
            targets.selectedIds.addAll(router.configurationStore.selection.configurationIds);
            Shade grey = (Shade) DataLayer.Companion.getShadeData().createShade(screen.configuration, 4L, null, null,
                screen.target("Fronts").mainInstance(), null);
            router.configurationManager.dispatch(new LoadItemAction(
                new ShadeSelection(ChooserCategory.SHADES, Collections.emptyList(), null, targets),
                AutoApplyMode.DEFAULT, new DorraRenItem(0L, grey), router.configurationManager));
            Catalogue.settle();

            List<Long> fronts = new ArrayList<>();
            for (Configuration configuration : both) {
                fronts.add(configuration.shades().get(ConfiguratorScreen.target(configuration, "Fronts").mainInstance()).id());
            }
            assertEquals("[4, 4]", fronts.toString());
        }
    }
}
