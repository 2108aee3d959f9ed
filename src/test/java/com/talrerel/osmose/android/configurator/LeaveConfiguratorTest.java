/*
 * Opens furniture 1 in the configurator on a downloaded catalogue, opens the recap from the menu,
 * then presses the system back twice. The first back must only close the recap toolbox and leave
 * the activity running; the second finishes the activity. Each step is followed by
 * Catalogue.settle before its checks run.
 */
package com.talrerel.osmose.android.configurator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.configurator.ConfiguratorButton;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.seguin.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The system back in the configurator: it first closes what shows over the scene (the recap
 * opened from the menu), then leaves the configurator.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class LeaveConfiguratorTest {
    @Test
    public void backClosesTheRecapThenLeaves() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            ConfiguratorScreen screen = ConfiguratorScreen.open(1L);
            // The recap button is found by its tag in the menu container, the same lookup as
            // ConfiguratorScreen.button.
            screen.activity.findViewById(R.id.fragment_visualization_buttons)
                .findViewWithTag(ConfiguratorButton.RECAP).performClick();
            Catalogue.settle();
            assertTrue(screen.router.toolbox.toolbox() != app.configurator2.ToolboxType.NO_TOOLBOX);

            screen.activity.onBackPressed();
            Catalogue.settle();
            // Checking that the activity is not finishing shows the first back went to the open
            // toolbox and not to the activity.
            assertFalse(screen.activity.isFinishing());
            assertTrue(screen.router.toolbox.toolbox() == app.configurator2.ToolboxType.NO_TOOLBOX);

            screen.activity.onBackPressed();
            Catalogue.settle();
            assertTrue(screen.activity.isFinishing());
        }
    }
}
