package com.talrerel.osmose.android.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import com.talrerel.osmose.android.activities.CatalogActivity;
import com.talrerel.osmose.android.activities.VisualizationActivityPortrait;
import com.talrerel.osmose.android.seguin.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import storage.StorageAccessors;

/**
 * The buttons of a furniture cell: its bookmark button stores its furniture in the bookmarks table, its visualize
 * button opens the furniture in the configurator (a tap on the cell itself opens its datasheet).
 */
@RunWith(RobolectricTestRunner.class)
public class FurnitureCellButtonsTest {
    @Test
    public void theCellsButtonsBookmarkAndVisualizeItsFurniture() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            CatalogActivity activity = CatalogScreen.openHome();
            View root = activity.getWindow().getDecorView();
            CatalogScreen.tap(root, R.id.item_category_name, "Dining room");
            View oslo = CatalogScreen.cellOf(CatalogScreen.views(root, R.id.item_furniture_name).get(0));
            assertFalse(StorageAccessors.getBookmarkStorage().isBookmarked(2L));

            oslo.findViewById(R.id.item_furniture_bookmark).performClick();
            Catalogue.settle();

            assertTrue(StorageAccessors.getBookmarkStorage().isBookmarked(2L));

            shadowOf(activity).clearNextStartedActivities();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            oslo.findViewById(R.id.item_furniture_visualize).performClick();
            Intent next = null;
            for (int i = 0; i < 10 && next == null; i++) {
                Catalogue.settle();
                next = shadowOf(activity).getNextStartedActivity();
            }
            assertNotNull("no screen started", next);
            assertEquals(VisualizationActivityPortrait.class.getName(), next.getComponent().getClassName());
        }
    }
}
