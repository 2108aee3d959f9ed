package com.talrerel.osmose.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.viewpager2.widget.ViewPager2;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.android.util.views.InteractiveImageView;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
            assertEquals(2, pager.getAdapter().getItemCount());
            assertEquals(1, HomeScreen.shown(pager, R.id.fragment_homepage_shortcuts).size());
            assertEquals(List.of("Storage", "Office", "Scan"), HomeScreen.texts(pager, R.id.item_homepage_shortcut_title));
            assertEquals(List.of("Wardrobes and sideboards", "Working from home", "A project's QR code"),
                HomeScreen.texts(pager, R.id.item_homepage_shortcut_subtitle));
        }
    }
}
