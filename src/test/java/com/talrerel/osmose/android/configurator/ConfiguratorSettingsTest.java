package com.talrerel.osmose.android.configurator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.configurator.ConfiguratorButton;
import app.configurator2.ToolboxType;
import com.talrerel.osmose.android.activities.BookmarksActivity;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.seguin.R;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The configurator's settings button opens the settings beside the scene, in the room that the
 * menu and the top banner leave: the menu's top row (price toggle, recap) still takes its taps,
 * and the chooser opened after it covers neither the banner nor a button, and on a 320dp window
 * shows a whole row of its list under its rotation's words; its bookmarks button opens the
 * bookmarks screen. On that window the chooser's tab and the settings' labels keep their words
 * whole, and each label lies whole in its row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h640dp")
public class ConfiguratorSettingsTest {
    @Test
    public void settingsOpenBesideTheSceneAndBookmarksOpenTheirScreen() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            ConfiguratorScreen screen = ConfiguratorScreen.open(1L);
            screen.touch(screen.button(ConfiguratorButton.PRICE_TOGGLE));

            screen.touch(screen.button(ConfiguratorButton.SETTINGS));
            Fragment scene = screen.router.fragmentHost.fragments.iterator().next();
            assertNotNull(scene.getChildFragmentManager().findFragmentByTag("SettingsFragmentTag"));
            coversNothing(screen);
            View price = screen.activity.findViewById(R.id.fragment_visualization_top_price_layout);
            boolean shown = price.isShown();
            screen.touch(screen.button(ConfiguratorButton.PRICE_TOGGLE));
            assertNotEquals(shown, price.isShown());
            screen.touch(screen.button(ConfiguratorButton.PRICE_TOGGLE));
            screen.touch(screen.button(ConfiguratorButton.RECAP));
            assertEquals(ToolboxType.RECAP, screen.router.toolbox.toolbox);

            screen.touch(screen.button(ConfiguratorButton.CONFIGURE_SHADES));
            coversNothing(screen);
            screen.tapItem("Fronts");
            Rect seen = new Rect();
            View row = ConfiguratorScreen.cell(screen.activity.findViewById(R.id.fragment_part_chooser_recycler), "Anthracite grey");
            assertTrue(row.getGlobalVisibleRect(seen) && seen.height() == row.getHeight());
            for (int word : new int[] {R.id.fragment_part_chooser_rotate_icon_minus, R.id.fragment_part_chooser_rotate_text, R.id.fragment_part_chooser_rotate_icon_plus}) {
                TextView text = screen.activity.findViewById(word);
                assertTrue(text.isShown() && text.getText().length() > 0);
            }

            screen.button(ConfiguratorButton.BOOKMARKS).performClick();
            assertEquals(BookmarksActivity.class.getName(),
                shadowOf(screen.activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // words measured as they are drawn
    public void theChoosersTabAndTheSettingsLabelsBreakNoWord() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            ConfiguratorScreen screen = ConfiguratorScreen.open(1L);
            screen.tap(ConfiguratorButton.THEMES);
            TextView tab = screen.activity.findViewById(R.id.item_chooser_tab_title);
            assertTrue(tab.isShown() && "Themes".contentEquals(tab.getText()));
            View panel = screen.activity.findViewById(R.id.visualization_toolbox_right_container);
            wordsWhole(panel);
            // Close's word, under its placeholder, takes the button's tap.
            screen.touch(screen.activity.findViewById(R.id.fragment_part_chooser_close_text));
            assertFalse(tab.isShown());
            screen.touch(screen.button(ConfiguratorButton.SETTINGS));
            ArrayList<View> labels = new ArrayList<>();
            panel.findViewsWithText(labels, "Brightness", View.FIND_VIEWS_WITH_TEXT);
            assertTrue(labels.get(0).isShown());
            wordsWhole(panel);
            // Each label lies whole in its row, one that wraps beside its button too.
            RecyclerView list = (RecyclerView) labels.get(0).getParent().getParent();
            for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
                list.scrollToPosition(position);
                shadowOf(Looper.getMainLooper()).idle();
                for (int i = 0; i < list.getChildCount(); i++) {
                    View label = list.getChildAt(i).findViewById(R.id.settings_label);
                    if (label != null && label.isShown()) {
                        assertTrue(((TextView) label).getText().toString(), label.getTop() >= 0 && label.getBottom() <= ((View) label.getParent()).getHeight());
                    }
                }
            }
        }
    }

    /** Every line but the last of each shown text under view ends at a space. */
    static void wordsWhole(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getLayout() != null) {
            Layout layout = ((TextView) view).getLayout();
            for (int line = 0; line < layout.getLineCount() - 1; line++) {
                assertTrue(layout.getText().toString(), Character.isWhitespace(layout.getText().charAt(layout.getLineEnd(line) - 1)));
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            wordsWhole(((ViewGroup) view).getChildAt(i));
        }
    }

    /** The open panel lies over no shown button of the menu, nor over the top banner. */
    private static void coversNothing(ConfiguratorScreen screen) {
        View panel = ((ViewGroup) screen.activity.findViewById(R.id.visualization_toolbox_right_container)).getChildAt(0);
        Rect bounds = bounds(panel);
        assertFalse(Rect.intersects(bounds, bounds(screen.activity.findViewById(R.id.fragment_visualization_topbar))));
        for (ConfiguratorButton key : ConfiguratorButton.values()) {
            View button = screen.button(key);
            if (button != null && button.isShown()) assertFalse(key.name(), Rect.intersects(bounds, bounds(button)));
        }
    }

    private static Rect bounds(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }
}
