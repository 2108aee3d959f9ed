/*
 * Follows a tap on the trend photo's point of interest through the popup it opens. The test turns
 * to the trend page, finds the shown InteractiveImageView by a depth-first search, and feeds
 * handleTap a point in view coordinates. The popup must name the furniture and page through its
 * photos with Next and Previous, each arrow hiding at its end. Its info button must then start the
 * catalogue activity on furniture 1.
 */
package com.talrerel.osmose.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import com.talrerel.osmose.android.activities.CatalogActivity;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItem;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.android.util.views.InteractiveImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Tap a point of interest on a trend photo: the stand-in's point at (780, 300) of its 1000x700
 * photo, drawn at (301, 151) of the 320x353 view, holds the Lina wardrobe; its popup names it and
 * its info button opens the datasheet in the catalogue screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTrendPointTest {
    @Test
    public void aTappedPointShowsItsFurnitureAndOpensItsDatasheet() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            Activity home = HomeScreen.open();
            ViewPager2 pager = home.findViewById(R.id.fragment_home_photopager);
            // The trend is the second slide, after the homepage.
            Catalogue.assertShownWithWord(home.findViewById(R.id.fragment_home_next_icon), home.findViewById(R.id.pager_next_word));
            home.findViewById(R.id.fragment_home_next_icon).performClick();
            Catalogue.settle();
            // The last slide: Next, whose tap would do nothing, is gone.
            assertEquals(1, pager.getCurrentItem());
            assertFalse(home.findViewById(R.id.fragment_home_next_icon).isShown());
            // The search starts at the pager and returns the first shown InteractiveImageView,
            // which on this page is the trend photo.
            InteractiveImageView photo = photo(pager);

            // These view coordinates fit the photo point if the photo is scaled by 353/700 ≈ 0.504
            // to the view's height and centred: 780 × 0.504 − 92 ≈ 301 and 300 × 0.504 ≈ 151.
            InteractiveImageView.Companion.handleTap(photo, 301f, 151f);
            Catalogue.settle();

            assertEquals("Lina wardrobe", ((TextView) home.findViewById(R.id.item_popup_name)).getText().toString());
            Catalogue.assertShownWithWord(home.findViewById(R.id.item_popup_infos), home.findViewById(R.id.item_popup_infos_word));
            Catalogue.assertShownWithWord(home.findViewById(R.id.item_popup_close), home.findViewById(R.id.item_popup_close_word));
            // Its photos' arrows: Next to the last photo, which hides Next and shows Previous, laid out, with its word.
            ViewPager2 photos = home.findViewById(R.id.item_popup_photos);
            View photoNext = home.findViewById(R.id.item_popup_next);
            Catalogue.assertShownWithWord(photoNext, ((View) photoNext.getParent()).findViewById(R.id.pager_next_word));
            // A positive size shows that the arrow was laid out, not only marked visible.
            assertTrue(photoNext.getWidth() > 0 && photoNext.getHeight() > 0);
            photoNext.performClick();
            Catalogue.settle();
            // One click on Next must reach the last photo, so the popup is expected to hold two
            // photos.
            assertEquals(photos.getAdapter().getItemCount() - 1, photos.getCurrentItem());
            assertFalse(photoNext.isShown());
            View previous = home.findViewById(R.id.item_popup_previous);
            View previousWord = ((View) previous.getParent()).findViewById(R.id.pager_previous_word);
            Catalogue.assertShownWithWord(previous, previousWord);
            assertTrue(previous.getWidth() > 0 && previous.getHeight() > 0 && previousWord.getWidth() > 0 && previousWord.getHeight() > 0);
            previous.performClick();
            Catalogue.settle();
            // Previous brings the pager back to the first photo, where Previous hides and Next
            // shows again.
            assertEquals(0, photos.getCurrentItem());
            assertFalse(previous.isShown());
            assertTrue(photoNext.isShown());
            home.findViewById(R.id.item_popup_infos).performClick();
            Catalogue.settle();

            Intent next = Shadows.shadowOf(home).getNextStartedActivity();
            assertEquals(CatalogActivity.class.getName(), next.getComponent().getClassName());
            // Furniture 1 is the one the popup named, the Lina wardrobe.
            assertEquals(1L, ((CatalogItem) next.getSerializableExtra("CATALOG_ITEM_KEY")).getConfigurationPair().getFurnitureId());
        }
    }

    /**
     * Searches depth first for the first shown InteractiveImageView and returns null if none is
     * found; the children of a hidden group are still visited, but none of them can be shown.
     */
    private static InteractiveImageView photo(View view) {
        if (view instanceof InteractiveImageView && view.isShown()) {
            return (InteractiveImageView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                InteractiveImageView found = photo(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
