package com.talrerel.osmose.android.configurator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.configurator.ConfiguratorButton;
import app.configurator2.ToolboxType;
import app.help.HelpSide;
import com.talrerel.osmose.android.util.views.layouts.TalrerelButtonContainer;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.seguin.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The configurator opened on a furniture shows its menu's buttons for the current 3D mode (the
 * viewer: reset, save, the price toggle ...) as views, and a tap on one runs its
 * user action: the price toggle shows the configuration's price in the top banner. On a narrow
 * screen every button of the bottom row shows whole, and the last one (the cart) takes its tap.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfiguratorMenuTest {
    @Test
    public void theModesButtonsShowAndTheirClickRunsTheirAction() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            ConfiguratorScreen screen = ConfiguratorScreen.open(1L);
            Catalogue.settle();
            View menu = screen.activity.findViewById(R.id.fragment_visualization_buttons);
            // The ARCore stand-in has no AR: the viewer offers no switch to it.
            assertNull(menu.findViewWithTag(ConfiguratorButton.SWITCH_AR));
            assertNotNull(menu.findViewWithTag(ConfiguratorButton.RESET));
            assertNotNull(menu.findViewWithTag(ConfiguratorButton.PROJECT_SAVE));

            menu.findViewWithTag(ConfiguratorButton.PRICE_TOGGLE).performClick();
            Catalogue.settle();
            TextView price = screen.activity.findViewById(R.id.fragment_visualization_top_price);
            assertTrue(price.getText().toString(), price.getText().toString().startsWith("940"));
        }
    }

    @Test
    @Config(qualifiers = "w320dp-h640dp")
    public void everyBottomButtonShowsWholeOnANarrowScreen() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            ConfiguratorScreen screen = ConfiguratorScreen.open(1L);
            Catalogue.settle();
            ViewGroup bottom = ((TalrerelButtonContainer) screen.activity.findViewById(R.id.fragment_visualization_buttons))
                .getLayout(HelpSide.BOTTOM);
            int screenWidth = screen.activity.getWindow().getDecorView().getWidth();
            int[] at = new int[2];
            for (int i = 0; i < bottom.getChildCount(); i++) {
                View button = bottom.getChildAt(i);
                button.getLocationOnScreen(at);
                assertTrue(button.getTag() + " at " + at[0] + "+" + button.getWidth(),
                    at[0] >= 0 && at[0] + button.getWidth() <= screenWidth && button.getWidth() >= screenWidth / 10);
            }

            screen.button(ConfiguratorButton.CART).performClick();
            assertEquals(ToolboxType.RECAP_CART, screen.router.toolbox.toolbox());
        }
    }
}
