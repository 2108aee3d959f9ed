/*
 * Checks the home search button on two window sizes. It must be shown, keep clear of the next-page
 * arrow and of each of the four shortcuts, and open the catalogue activity on search results.
 * Overlap is judged on global visible rectangles with Rect.intersects. The small-window case also
 * checks that the side-menu button's word lies inside that button's area and is not clickable.
 */
package com.talrerel.osmose.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;
import java.util.List;
import com.talrerel.osmose.android.activities.CatalogActivity;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItem;
import app.model.listing.ContentKind;
import com.talrerel.osmose.android.seguin.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * The home search button shows after its fade-in, apart from the next-page arrow, and opens the
 * catalogue on the search.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class HomeSearchButtonTest {
    @Test
    public void theSearchButtonOpensTheCatalogueSearch() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            Activity home = HomeScreen.open();
            View button = home.findViewById(R.id.fragment_home_search_button);
            assertTrue(button.isShown());
            // The next-page arrow shows apart from the button: a tap on it turns the page.
            View arrow = home.findViewById(R.id.fragment_home_next_icon);
            // Global visible rectangles are in window coordinates, so areas of views in different
            // parents compare directly.
            Rect buttonArea = new Rect();
            Rect arrowArea = new Rect();
            button.getGlobalVisibleRect(buttonArea);
            arrow.getGlobalVisibleRect(arrowArea);
            assertTrue(arrow.isShown());
            // Rect.intersects needs a shared area of positive size, so two rectangles that only
            // touch along an edge count as apart.
            assertFalse(buttonArea + " over " + arrowArea, Rect.intersects(buttonArea, arrowArea));
            assertApartFromTheShortcuts(home);
            // The arrow must turn the pager to its second page without starting any activity.
            arrow.performClick();
            Catalogue.settle();
            assertEquals(1, ((ViewPager2) home.findViewById(R.id.fragment_home_photopager)).getCurrentItem());
            assertNull(Shadows.shadowOf(home).getNextStartedActivity());

            button.performClick();

            Intent next = Shadows.shadowOf(home).getNextStartedActivity();
            assertEquals(CatalogActivity.class.getName(), next.getComponent().getClassName());
            // The extra under CATALOG_ITEM_KEY is the serialized CatalogItem, and its display mode
            // must be SEARCH_RESULTS.
            assertEquals(ContentKind.SEARCH_RESULTS, ((CatalogItem) next.getSerializableExtra("CATALOG_ITEM_KEY")).getDisplayMode());
        }
    }

    /**
     * On Robolectric's default window too, the button lies over none of the shortcuts; it and the
     * side-menu button show their words (Menu under the side-menu button's placeholder, in its area).
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void theSearchButtonLeavesTheShortcutsFree() throws Exception {
        // The window here is smaller, so the layout has less room to keep the button off the
        // shortcuts.
        try (Catalogue catalogue = Catalogue.download()) {
            Activity home = HomeScreen.open();
            assertApartFromTheShortcuts(home);
            Catalogue.assertShownWithWord(home.findViewById(R.id.fragment_home_search_button), home.findViewById(R.id.fragment_home_search_button_word));
            Toolbar toolbar = home.findViewById(R.id.toolbar);
            View menu = null;
            // The side-menu button is found as an ImageButton child of the toolbar; if there are
            // several, the last one is kept.
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                if (toolbar.getChildAt(i) instanceof ImageButton) menu = toolbar.getChildAt(i);
            }
            TextView word = home.findViewById(R.id.toolbar_navigation_word);
            Catalogue.assertShownWithWord(menu, word);
            assertEquals(home.getString(R.string.menu), word.getText().toString());
            Rect menuArea = new Rect();
            Rect wordArea = new Rect();
            menu.getGlobalVisibleRect(menuArea);
            word.getGlobalVisibleRect(wordArea);
            // The word must lie wholly inside the menu button's area and not be clickable itself.
            assertTrue(menuArea + " holds " + wordArea, menuArea.contains(wordArea) && !word.isClickable());
        }
    }

    /**
     * Requires the search button to have a visible area and exactly four shown shortcut layouts in
     * the pager, none of whose areas intersects the button's.
     */
    private static void assertApartFromTheShortcuts(Activity home) {
        Rect buttonArea = new Rect();
        assertTrue(home.findViewById(R.id.fragment_home_search_button).getGlobalVisibleRect(buttonArea));
        List<View> shortcuts = HomeScreen.shown(home.findViewById(R.id.fragment_home_photopager), R.id.item_homepage_shortcut_layout);
        // The count keeps the check from passing when no shortcut is found, which would leave the
        // loop below with nothing to test.
        assertEquals(4, shortcuts.size());
        for (View shortcut : shortcuts) {
            Rect area = new Rect();
            assertTrue(shortcut.getGlobalVisibleRect(area));
            assertFalse(buttonArea + " over " + area, Rect.intersects(buttonArea, area));
        }
    }
}
