/*
 * Checks what the home pager holds and how it behaves after a return. The first test counts two
 * pages and reads the four shortcut titles and subtitles in layout order. The second turns to the
 * last page, leaves for the catalogue through the drawer, and comes back through the drawer's Home
 * entry, expecting the pager on page 0 with Next usable. Both activities' lifecycles are driven by
 * hand through ActivityController, so the order of pause, stop, setup, restart, new intent and
 * resume follows a real switch between the two screens.
 */
package com.talrerel.osmose.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.talrerel.osmose.android.activities.CatalogActivity;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.seguin.R;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/**
 * Browse the home slides: after the download the home pager holds the stand-in's trend (its photo
 * with points of interest) and its homepage (the shortcut grid), in slide order.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeSlidesTest {
    @Test
    public void theHomePagerShowsTheTrendPhotoAndTheHomepageShortcuts() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            Activity home = HomeScreen.open();

            ViewPager2 pager = home.findViewById(R.id.fragment_home_photopager);
            assertTrue(pager.isShown());
            // The adapter holds two pages, but only one shortcut grid is among the shown views.
            assertEquals(2, pager.getAdapter().getItemCount());
            assertEquals(1, HomeScreen.shown(pager, R.id.fragment_homepage_shortcuts).size());
            // Titles and subtitles are read in layout order, so these lists also fix the order of
            // the shortcuts.
            assertEquals(List.of("Storage", "Office", "Scan", "At home"), HomeScreen.texts(pager, R.id.item_homepage_shortcut_title));
            assertEquals(List.of("Wardrobes and sideboards", "Working from home", "A project's QR code",
                "Photograph your room"),
                HomeScreen.texts(pager, R.id.item_homepage_shortcut_subtitle));
        }
    }

    /**
     * Next to the last slide, then Menu, Catalogue, Menu, Home: home is back on its first slide,
     * with Next shown, and Next steps on again.
     */
    @Test
    public void homeIsBackOnItsFirstSlideWithNextAfterAReturn() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            // start keeps the controller, so the home's lifecycle can still be driven after it
            // leaves for the catalogue.
            ActivityController<? extends Activity> screen = HomeScreen.start();
            Activity home = screen.get();
            ViewPager2 pager = home.findViewById(R.id.fragment_home_photopager);
            home.findViewById(R.id.fragment_home_next_icon).performClick();
            Catalogue.settle();
            assertEquals(1, pager.getCurrentItem());

            // The catalogue activity is built from the intent that the home's drawer started, and
            // it is set up only after the home is paused and stopped.
            ActivityController<CatalogActivity> catalog = Robolectric.buildActivity(CatalogActivity.class, tapMenu(home, R.string.catalog));
            screen.pause().stop();
            catalog.setup();
            Catalogue.settle();
            Intent back = tapMenu(catalog.get(), R.string.home);
            catalog.pause().stop();
            // The home comes back through restart, then the Home entry's intent as a new intent,
            // then resume; the pager must be reset to page 0 by then.
            screen.restart().newIntent(back).resume();
            Catalogue.settle();

            assertEquals(0, pager.getCurrentItem());
            assertTrue(home.findViewById(R.id.fragment_home_next_icon).isShown());
            home.findViewById(R.id.fragment_home_next_icon).performClick();
            Catalogue.settle();
            // Next still works after the return and turns to page 1 again.
            assertEquals(1, pager.getCurrentItem());
        }
    }

    /** Opens the activity's drawer, taps its entry with that label and gives the intent that it starts. */
    private static Intent tapMenu(Activity activity, int label) throws Exception {
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // The drawer opens without animation, and settling lays out its entries so that shown()
        // finds them.
        Catalogue.settle();
        // Entries are matched by their label text against the string resource; the click goes to
        // the row holding the label, which is the direct child of the RecyclerView.
        for (View entry : HomeScreen.shown(activity.findViewById(R.id.activity_base_drawer_menu), R.id.item_drawer_menu_label)) {
            if (activity.getString(label).equals(((TextView) entry).getText().toString())) {
                while (!(entry.getParent() instanceof RecyclerView)) {
                    entry = (View) entry.getParent();
                }
                entry.performClick();
                Catalogue.settle();
                return Shadows.shadowOf(activity).getNextStartedActivity();
            }
        }
        // Failing here means no shown entry had that label.
        throw new AssertionError("No menu entry " + activity.getString(label));
    }
}
