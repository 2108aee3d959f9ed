package com.talrerel.osmose.android.configurator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.configurator.ConfiguratorButton;
import app.dorraren.ControllerOperation;
import app.dorraren.SelectionModel;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.engine.ScreenshotTest;
import com.talrerel.osmose.android.engine.ThreeDViewTest;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Multi-selection in the configurator's scene: the multi-selection button turns the album mode
 * on; with two furnitures selected by a tap on each in the 3D view, the shade tapped in the shade
 * chooser (its Fronts zone tapped first) goes on both.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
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
            assertEquals(2, router.configurationStore.selection.configurationIds.size());
            screen.tap(ConfiguratorButton.CONFIGURE_SHADES);
            screen.tapItem("Fronts");
            screen.tapItem("Anthracite grey");

            List<Long> fronts = new ArrayList<>();
            for (Configuration configuration : both) {
                fronts.add(configuration.shades().get(ConfiguratorScreen.target(configuration, "Fronts").mainInstance()).id());
            }
            assertEquals("[4, 4]", fronts.toString());
        }
    }
}
