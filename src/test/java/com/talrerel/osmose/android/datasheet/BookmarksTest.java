package com.talrerel.osmose.android.datasheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import cart.actions.BookmarkStorage;
import com.talrerel.osmose.android.activities.BookmarksActivity;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.seguin.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import storage.StorageAccessors;

/** Bookmarks: the bookmarks table's furnitures are listed in BookmarksActivity; a removed one is gone. */
@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {
    @Test
    public void bookmarkedFurnituresAreListedAndRemovedOnesAreNot() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            BookmarkStorage bookmarks = StorageAccessors.getBookmarkStorage();
            bookmarks.addBookmarks(List.of(1L, 2L));
            bookmarks.removeBookmarks(List.of(1L));
            assertFalse(bookmarks.isBookmarked(1L));
            assertTrue(bookmarks.isBookmarked(2L));

            BookmarksActivity activity = Robolectric.buildActivity(BookmarksActivity.class).setup().get();
            Catalogue.settle();

            List<String> names = new ArrayList<>();
            collect(activity.findViewById(R.id.fragment_bookmarks_recycler), names);
            assertEquals(List.of("Oslo sideboard"), names);
            assertFalse(activity.findViewById(R.id.fragment_bookmarks_empty).isShown());
        }
    }

    private static void collect(View view, List<String> names) {
        if (view.isShown() && view.getId() == R.id.item_furniture_name) {
            names.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), names);
            }
        }
    }
}
