package com.talrerel.osmose.android.configurator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import app.configurator.ConfiguratorButton;
import app.configurator2.ToolboxType;
import com.talrerel.osmose.android.activities.CartActivity;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.seguin.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The menu's cart button shows the cart recap in the room between the menu's side columns of a
 * 320dp window: its "Show the cart" shows whole and a touch on it opens the cart; its title offers
 * no search, and its Close (a touch on its word) closes the panel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h640dp")
public class RecapPanelTest {
    @Test
    public void showTheCartOpensTheCartAndCloseClosesThePanel() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            ConfiguratorScreen screen = ConfiguratorScreen.open(1L);
            screen.touch(screen.button(ConfiguratorButton.CART));
            AddToCartFromConfiguratorTest.touch(screen, R.string.display_cart);
            assertEquals(CartActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

            View title = screen.activity.findViewById(R.id.fragment_recap_title);
            assertFalse(title.findViewById(R.id.fragment_configurator_title_search_text).isShown());
            // A touch on Close's word, beside its button, is the button's.
            screen.touch(title.findViewById(R.id.fragment_configurator_title_close_text));
            assertEquals(ToolboxType.NO_TOOLBOX, screen.router.toolbox.toolbox());
        }
    }
}
