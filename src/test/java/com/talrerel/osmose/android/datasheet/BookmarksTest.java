/*
 * Bookmarks the "Oslo sideboard" through its datasheet's "Favourites" action, then starts
 * BookmarksActivity and collects the shown name views in its recycler. With exactly one name and
 * the empty view hidden, it climbs from that name to its row, taps the row and checks the started
 * intent: a CatalogActivity with a datasheet CatalogItem for furniture 2. Tapping the row's
 * bookmark view must then clear furniture 2 from bookmark storage, empty the list, show the empty
 * view and start nothing.
 */
package com.talrerel.osmose.android.datasheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.model.listing.ContentKind;
import com.talrerel.osmose.android.activities.BookmarksActivity;
import com.talrerel.osmose.android.activities.CatalogActivity;
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItem;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.seguin.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import storage.StorageAccessors;

/**
 * Bookmarks: a furniture bookmarked from its datasheet is listed in BookmarksActivity; a tap on its
 * cell there opens its datasheet, a tap on its star removes it from the list and the bookmarks table.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class BookmarksTest {
    @Test
    public void aBookmarkedFurnitureIsListedAndItsStarRemovesIt() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            DatasheetScreen.action(DatasheetScreen.open("Dining room", "Oslo sideboard"), "Favourites").performClick();
            Catalogue.settle();

            // setup() takes the activity through its lifecycle to a visible state, so its recycler
            // can be read after the settle.
            BookmarksActivity activity = Robolectric.buildActivity(BookmarksActivity.class).setup().get();
            Catalogue.settle();
            View list = activity.findViewById(R.id.fragment_bookmarks_recycler);
            List<View> names = new ArrayList<>();
            collect(list, names);
            assertEquals(1, names.size());
            assertEquals("Oslo sideboard", ((TextView) names.get(0)).getText().toString());
            assertFalse(activity.findViewById(R.id.fragment_bookmarks_empty).isShown());

            View cell = names.get(0);
            // The name sits inside its row, so the loop climbs parents until it reaches the
            // recycler's direct child and the click goes to the row, not the text. This relies on
            // the name being inside the list.
            while (cell.getParent() != list) {
                cell = (View) cell.getParent();
            }
            // A tap on the cell opens its datasheet.
            cell.performClick();
            Catalogue.settle();
            // getNextStartedActivity removes the intent it returns, so the null check at the end
            // sees only what the star tap started.
            Intent datasheet = shadowOf(activity).getNextStartedActivity();
            assertEquals(CatalogActivity.class.getName(), datasheet.getComponent().getClassName());
            CatalogItem item = (CatalogItem) datasheet.getSerializableExtra("CATALOG_ITEM_KEY");
            assertEquals(ContentKind.DATASHEET, item.getDisplayMode());
            assertEquals(2L, item.getConfigurationPair().getFurnitureId());

            // The same row is reused: its bookmark view is found inside it, so the star tapped
            // belongs to the sideboard.
            cell.findViewById(R.id.item_furniture_bookmark).performClick();
            Catalogue.settle();

            assertFalse(StorageAccessors.getBookmarkStorage().isBookmarked(2L));
            // collect appends, so the list is cleared before the second walk.
            names.clear();
            collect(list, names);
            assertEquals(List.of(), names);
            assertTrue(activity.findViewById(R.id.fragment_bookmarks_empty).isShown());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    /**
     * Walks the tree depth-first from view and appends each shown view with the furniture-name id,
     * in layout order. Views under a hidden parent are not shown, so they are skipped as well.
     */
    private static void collect(View view, List<View> names) {
        if (view.isShown() && view.getId() == R.id.item_furniture_name) {
            names.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), names);
            }
        }
    }
}
