package com.talrerel.osmose.android.configurator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import app.configurator.ConfiguratorButton;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.seguin.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Replace a furniture of the scene: the configurator's replace button opens the catalogue on the
 * collection of the furniture shown, and the furniture tapped there takes its place.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ReplaceFurnitureTest {
    @Test
    public void theTappedFurnitureReplacesTheOneShown() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            ConfiguratorScreen screen = ConfiguratorScreen.open(1L);

            screen.activity.findViewById(R.id.fragment_visualization_buttons)
                .findViewWithTag(ConfiguratorButton.REPLACE_FURNITURE).performClick();
            Catalogue.settle();
            View toolbox = screen.activity.findViewById(R.id.visualization_toolbox_right_container);
            View oslo = ConfiguratorScreen.cell(toolbox, "Oslo sideboard");
            assertNotNull("no Oslo sideboard in the replacement catalogue", oslo);
            oslo.performClick();
            for (int i = 0; i < 10 && ConfiguratorScreen.references(screen.router).equals("[ARM-LINA]"); i++) {
                Catalogue.settle();
            }

            assertEquals("[BUF-OSLO]", ConfiguratorScreen.references(screen.router));
            // Put in place of the one shown (a replacement), not a clean load of the scene.
            assertTrue(screen.router.configurationStore.selection.state.name().startsWith("REPLACE_"));
        }
    }
}
