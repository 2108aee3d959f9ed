/*
 * Two tests on the "Lina wardrobe" datasheet reached through DatasheetScreen.open. The first
 * checks that the photo is shown and tall, scrolls to the details row for the name, then to the
 * last row. There it pairs the shown more-info labels and values by index into "label = value"
 * texts that must include the warranty and the wood species. The second taps the "Favourites"
 * primary action and checks that furniture 1's bookmark goes from absent to present. Both read
 * views through shown, which gathers shown views with an id.
 */
package com.talrerel.osmose.android.datasheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.util.List;
import com.talrerel.osmose.android.activities.CatalogActivity;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.seguin.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import storage.StorageAccessors;

/**
 * Open a product datasheet: the catalogue screen shows the furniture's photo, its details tab with
 * its name and its more details tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class DatasheetTest {
    @Test
    public void theDatasheetShowsTheFurnitureDetails() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            CatalogActivity activity = DatasheetScreen.open("Storage", "Lina wardrobe");
            View photo = activity.findViewById(R.id.fragment_description_photo);
            // getHeight is in pixels, so the photo must be taller than 4 * 48 = 192 px.
            assertTrue(photo.isShown() && photo.getHeight() > 4 * 48);
            DatasheetScreen.showDetails(activity);

            TextView name = activity.findViewById(R.id.fragment_description_details_name);
            assertTrue(name.isShown());
            assertEquals("Lina wardrobe", name.getText().toString());
            // The more details tab, below: a row per detail, each with its label and value.
            RecyclerView rows = activity.findViewById(R.id.fragment_description_recycler);
            // Scrolling to the last position makes the more-details rows laid out, so their views
            // can be found.
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            Catalogue.settle();
            // Both lists come from the same depth-first walk. Pairing the i-th label with the i-th
            // value relies on each row's label and value being visited in the same order.
            List<View> labels = shown(activity.findViewById(R.id.fragment_description_recycler), R.id.fragment_description_details_moreinfo_label);
            List<View> values = shown(activity.findViewById(R.id.fragment_description_recycler), R.id.fragment_description_details_moreinfo_value);
            assertTrue(labels.size() > 0);
            // Equal counts are checked first, so the pairing loop cannot index past the end of
            // values.
            assertEquals(labels.size(), values.size());
            // The product sheet's rows: each value under its field's name, a number with its units.
            List<String> rowTexts = new java.util.ArrayList<>();
            for (int i = 0; i < labels.size(); i++) {
                rowTexts.add(((TextView) labels.get(i)).getText() + " = " + ((TextView) values.get(i)).getText());
            }
            // containsAll allows other rows and any order, and the message prints every row text
            // on failure.
            assertTrue(rowTexts.toString(), rowTexts.containsAll(List.of("Warranty: = 10 years", "Wood species: = Chêne")));
        }
    }

    @Test
    public void theFavoriteActionBookmarksTheFurniture() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            CatalogActivity activity = DatasheetScreen.open("Storage", "Lina wardrobe");
            DatasheetScreen.showDetails(activity);
            // Checked as false first, so the true result after the tap is caused by the tap.
            assertFalse(StorageAccessors.getBookmarkStorage().isBookmarked(1L));

            View favorite = null;
            // The loop keeps the last match. If no label reads "Favourites", favorite stays null
            // and the click throws, failing the test.
            for (View label : shown(activity.findViewById(R.id.fragment_description_details_primary_actions), R.id.showcase_action_label)) {
                if (((TextView) label).getText().toString().equals("Favourites")) {
                    // The label's parent is clicked, as DatasheetScreen.action does.
                    favorite = (View) label.getParent();
                }
            }
            favorite.performClick();
            Catalogue.settle();

            assertTrue(StorageAccessors.getBookmarkStorage().isBookmarked(1L));
        }
    }

    /**
     * Returns, in pre-order, each shown view under view (itself included) whose id matches. A
     * matching view's children are still searched, and each call builds a new list that its caller
     * merges.
     */
    private static java.util.List<View> shown(View view, int id) {
        java.util.List<View> views = new java.util.ArrayList<>();
        if (view.isShown() && view.getId() == id) {
            views.add(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                views.addAll(shown(((android.view.ViewGroup) view).getChildAt(i), id));
            }
        }
        return views;
    }
}
