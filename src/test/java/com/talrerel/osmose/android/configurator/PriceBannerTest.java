package com.talrerel.osmose.android.configurator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;
import app.configurator.ConfiguratorButton;
import app.configurator2.ToolboxType;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.seguin.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The configurator's price toggle, tapped where it shows, shows the configuration's price (from the
 * catalogue's price configurations) in the top recap banner, which covers none of the menu's
 * buttons; the recap button, tapped where it shows, opens the recap toolbox. Tapped off, the toggle
 * hides the price with its legend; tapped on after a theme change, it shows the new price. With
 * prices on, a category of the Add panel opens with its indicated-price note under its furnitures.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PriceBannerTest {
    @Test
    public void thePriceToggleShowsThePriceAndTheRecapOpens() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            ConfiguratorScreen screen = ConfiguratorScreen.open(1L);
            TextView price = screen.activity.findViewById(R.id.fragment_visualization_top_price);

            screen.touch(screen.button(ConfiguratorButton.PRICE_TOGGLE));
            assertTrue(price.isShown());
            assertEquals("940.00 EUR", price.getText().toString());
            Rect banner = bounds(screen.activity.findViewById(R.id.fragment_visualization_top_banner_recap));
            for (ConfiguratorButton key : ConfiguratorButton.values()) {
                View button = screen.button(key);
                if (button != null && button.isShown()) assertFalse(key.name(), Rect.intersects(banner, bounds(button)));
            }

            screen.touch(screen.button(ConfiguratorButton.RECAP));
            assertEquals(ToolboxType.RECAP, screen.router.toolbox.toolbox);
            View recap = screen.activity.findViewById(R.id.fragment_recap_title);
            Catalogue.assertShownWithWord(recap.findViewById(R.id.fragment_configurator_title_close_button), recap.findViewById(R.id.fragment_configurator_title_close_text));

            // Off, the price goes with its legend; on again, it is the configuration's as it now stands.
            screen.tap(ConfiguratorButton.PRICE_TOGGLE);
            assertFalse(price.isShown());
            assertFalse(screen.activity.findViewById(R.id.fragment_visualization_top_price_legend).isShown());
            screen.tap(ConfiguratorButton.THEMES);
            screen.tapItem("Contemporary");
            screen.tap(ConfiguratorButton.PRICE_TOGGLE);
            assertTrue(price.isShown());
            assertEquals("950.00 EUR", price.getText().toString());

            screen.tap(ConfiguratorButton.ADD_FURNITURE);
            screen.touch(ConfiguratorScreen.cell(screen.activity.getWindow().getDecorView(), "Dining room"));
            TextView note = screen.activity.findViewById(R.id.visualization_toolbox_right_container).findViewById(R.id.utils_list_text);
            assertTrue(note.isShown());
            assertEquals("* Indicative price", note.getText().toString());
        }
    }

    private static Rect bounds(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }
}
