package com.talrerel.osmose.android.configurator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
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
import org.robolectric.annotation.GraphicsMode;

/**
 * The configurator opened on a furniture shows its menu's buttons for the current 3D mode (the
 * viewer: reset, save, the price toggle ...) as views, and a tap on one runs its
 * user action: the price toggle shows the configuration's price in the top banner. On a narrow
 * screen every button of the menu shows whole with its word beside its neighbours, the banner's
 * info button has its word, and the bottom row's last button (the cart) takes its tap.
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
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // words measured as they are drawn
    public void everyButtonShowsItsWordWholeOnANarrowScreen() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            ConfiguratorScreen screen = ConfiguratorScreen.open(1L);
            Catalogue.settle();
            TalrerelButtonContainer menu = screen.activity.findViewById(R.id.fragment_visualization_buttons);
            View window = screen.activity.getWindow().getDecorView();
            Rect seen = new Rect(0, 0, window.getWidth(), window.getHeight());
            for (HelpSide side : HelpSide.values()) {
                ViewGroup layout = menu.getLayout(side);
                Rect previous = new Rect();
                for (int i = 0; i < layout.getChildCount(); i++) {
                    TextView button = (TextView) layout.getChildAt(i);
                    Rect at = bounds(button);
                    // The word shows whole inside its button, under its icon, and the button whole beside its neighbour.
                    assertTrue(button.getTag() + " " + button.getText() + " at " + at, button.isShown() && button.getText().length() > 0
                        && button.getLayout().getHeight() <= button.getHeight() - button.getCompoundPaddingTop() - button.getCompoundPaddingBottom()
                        && seen.contains(at) && !Rect.intersects(previous, at));
                    previous = at;
                }
            }
            // A button of only a word (Parameters) keeps its own size, above that of the words under or beside icons.
            assertTrue(((TextView) screen.button(ConfiguratorButton.SETTINGS)).getTextSize() > screen.activity.getResources().getDimension(R.dimen.configurator_menu_word));
            TextView info = screen.activity.findViewById(R.id.fragment_visualization_top_info_text);
            assertTrue(info.isShown() && info.getText().length() > 0);

            screen.button(ConfiguratorButton.CART).performClick();
            assertEquals(ToolboxType.RECAP_CART, screen.router.toolbox.toolbox());
        }
    }

    private static Rect bounds(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }
}
