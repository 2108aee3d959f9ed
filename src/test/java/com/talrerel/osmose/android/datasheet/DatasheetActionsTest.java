/*
 * Grants the camera permission, opens the "Lina wardrobe" datasheet and taps three actions in
 * turn, sorting each started intent by whether it names a component. An explicit intent must
 * target VisualizationActivity or a subclass and leave the router's pendingLoad set, and is
 * recorded as "configurator". An implicit one is recorded as its action and data. The recorded
 * list must be two configurator entries, then a VIEW of furniture 1's url from the data layer.
 */
package com.talrerel.osmose.android.datasheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import app.bootstrap.AppController;
import app.data.DataLayer;
import com.talrerel.osmose.android.activities.CatalogActivity;
import com.talrerel.osmose.android.activities.VisualizationActivity;
import com.talrerel.osmose.android.catalog.Catalogue;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/**
 * The datasheet's buttons (camera allowed): "View in 3D" and "Add to cart" (wired to showFurniture)
 * open the furniture in the configurator; "See on the website" opens the furniture's page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class DatasheetActionsTest {
    @Test
    public void theButtonsOpenTheConfiguratorAndTheWebsite() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            // The permission is granted before any tap, so only the camera-allowed path is
            // covered.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            CatalogActivity activity = DatasheetScreen.open("Storage", "Lina wardrobe");
            List<String> opened = new ArrayList<>();
            for (String label : new String[] {"View in 3D", "Add to cart", "See on the website"}) {
                // pendingLoad is cleared before each tap, so the non-null check below proves that
                // this tap set it and not an earlier one.
                AppController.getRouter().pendingLoad = null;
                DatasheetScreen.action(activity, label).performClick();
                // Settles at most five times and stops as soon as an intent waits. peek leaves the
                // intent for getNextStartedActivity, and if none came, assertNotNull fails with
                // the label.
                for (int i = 0; i < 5 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
                    Catalogue.settle();
                }
                Intent next = shadowOf(activity).getNextStartedActivity();
                assertNotNull(label, next);
                if (next.getComponent() != null) {
                    // isAssignableFrom also accepts a subclass of VisualizationActivity.
                    assertTrue(label, VisualizationActivity.class.isAssignableFrom(Class.forName(next.getComponent().getClassName())));
                    assertNotNull(label, AppController.getRouter().pendingLoad);
                    opened.add("configurator");
                } else {
                    opened.add(next.getAction() + " " + next.getDataString());
                }
            }
            // The list is compared in tap order, so swapping the labels' order changes the
            // expected list.
            assertEquals(List.of("configurator", "configurator",
                Intent.ACTION_VIEW + " " + DataLayer.Companion.getInstance().getFurnitureData().find(1L).url()), opened);
        }
    }
}
