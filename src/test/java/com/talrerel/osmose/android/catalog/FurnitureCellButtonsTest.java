package com.talrerel.osmose.android.catalog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.talrerel.osmose.android.activities.CatalogActivity;
import com.talrerel.osmose.android.seguin.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import storage.StorageAccessors;

/** Bookmark from a furniture cell: the cell's bookmark button stores its furniture in the bookmarks table. */
@RunWith(RobolectricTestRunner.class)
public class FurnitureCellButtonsTest {
    @Test
    public void theCellsBookmarkButtonBookmarksItsFurniture() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            CatalogActivity activity = CatalogScreen.openHome();
            View root = activity.getWindow().getDecorView();
            CatalogScreen.tap(root, R.id.item_category_name, "Dining room");
            View oslo = CatalogScreen.cellOf(CatalogScreen.views(root, R.id.item_furniture_name).get(0));
            assertFalse(StorageAccessors.getBookmarkStorage().isBookmarked(2L));

            oslo.findViewById(R.id.item_furniture_bookmark).performClick();
            Catalogue.settle();

            assertTrue(StorageAccessors.getBookmarkStorage().isBookmarked(2L));
        }
    }
}
