/*
 * Checks a furniture cell's two buttons in the Dining room category. The star is clicked and its
 * effect is checked in storage through StorageAccessors and on screen, where the catalogue must
 * stay without starting anything. The visualize button must then start
 * VisualizationActivityPortrait.
 */
package com.talrerel.osmose.android.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.talrerel.osmose.android.activities.CatalogActivity;
import com.talrerel.osmose.android.activities.VisualizationActivityPortrait;
import com.talrerel.osmose.android.seguin.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import storage.StorageAccessors;

/**
 * The buttons of a furniture cell: its star stores its furniture in the bookmarks table and fills in place, its visualize
 * button opens the furniture in the configurator (a tap on the cell itself opens its datasheet).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class FurnitureCellButtonsTest {
    @Test
    public void theCellsButtonsBookmarkAndVisualizeItsFurniture() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            CatalogActivity activity = CatalogScreen.openHome();
            View root = activity.getWindow().getDecorView();
            CatalogScreen.tap(root, R.id.item_category_name, "Dining room");
            // The storage checks use furniture id 2 for this first cell.
            View oslo = CatalogScreen.cellOf(CatalogScreen.views(root, R.id.item_furniture_name).get(0));
            // The bookmark must be absent before the click, so the later true comes from the click
            // and not from downloaded data.
            assertFalse(StorageAccessors.getBookmarkStorage().isBookmarked(2L));

            // The cell is found again after settling, since the list may have rebound its views
            // when the star changed.
            oslo.findViewById(R.id.item_furniture_bookmark).performClick();
            Catalogue.settle();

            assertTrue(StorageAccessors.getBookmarkStorage().isBookmarked(2L));
            // The star fills in place: the catalogue stays on screen.
            oslo = CatalogScreen.cellOf(CatalogScreen.views(root, R.id.item_furniture_name).get(0));
            ImageView star = oslo.findViewById(R.id.item_furniture_bookmark);
            // Filled means the star has a drawable and is in the selected state.
            assertTrue(star.getDrawable() != null && star.isSelected());
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertEquals(activity.getString(R.string.display_in_3d),
                ((TextView) oslo.findViewById(R.id.item_furniture_visualize)).getText().toString());

            // The camera permission is granted up front because the configurator asks for it.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            oslo.findViewById(R.id.item_furniture_visualize).performClick();
            Intent next = null;
            // Polls up to ten settles, each about one second of looper time (20 steps of 50 ms),
            // because the start may come only after background work. If nothing starts, next stays
            // null and the assertion below reports it.
            for (int i = 0; i < 10 && next == null; i++) {
                Catalogue.settle();
                next = shadowOf(activity).getNextStartedActivity();
            }
            assertNotNull("no screen started", next);
            assertEquals(VisualizationActivityPortrait.class.getName(), next.getComponent().getClassName());
        }
    }
}
