/*
 * Opens the Dining room category and flattens what it shows into one list of strings: captures
 * first, then each furniture as name, new price and badge visibility. One equality check then
 * covers order, content and the hidden badge. A tap on the capture is checked twice: the started
 * activity must be the portrait visualization, and the router's pending load must hold a selection
 * whose project sits in a server-capture environment.
 */
package com.talrerel.osmose.android.catalog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import app.bootstrap.AppController;
import app.configuration.selection.ConfigurationSelection;
import app.dorraren.ControllerOperation;
import com.talrerel.osmose.android.activities.CatalogActivity;
import com.talrerel.osmose.android.activities.VisualizationActivityPortrait;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.core.model.enums.project.EnvironmentType;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Browse the furniture of a category: a tap on a leaf category shows its server capture and its
 * furniture with prices (the variant shows no sales-coefficient badge); a tap on the capture opens
 * the configurator on a project in that capture.
 */
@RunWith(RobolectricTestRunner.class)
public class FurnitureGridTest {
    @Test
    public void aCategoryShowsItsFurnitureWithPricesAndOpensItsCapture() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            CatalogActivity activity = CatalogScreen.openHome();
            View root = activity.getWindow().getDecorView();
            CatalogScreen.tap(root, R.id.item_category_name, "Dining room");

            List<String> cells = new ArrayList<>();
            for (View name : CatalogScreen.views(root, R.id.item_servercapture_name)) {
                cells.add("capture " + ((TextView) name).getText());
            }
            for (View name : CatalogScreen.views(root, R.id.item_furniture_name)) {
                View cell = CatalogScreen.cellOf(name);
                // Price and badge are looked up in the cell that holds this name view, so each
                // line pairs a name with its own price. Visibility is recorded as its int value.
                cells.add(((TextView) name).getText() + " " + ((TextView) cell.findViewById(R.id.item_furniture_price_new)).getText()
                    + " badge:" + cell.findViewById(R.id.item_furniture_sales_coefficient).getVisibility());
            }
            // For example, the one furniture gives "Oslo sideboard 549.00 EUR* badge:8", 8 being
            // the value of View.GONE.
            assertEquals(List.of("capture Front view", "Oslo sideboard 549.00 EUR* badge:" + View.GONE), cells);

            // The configurator asks for the camera.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            CatalogScreen.tap(root, R.id.item_servercapture_name, "Front view");
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(VisualizationActivityPortrait.class.getName(), started.getComponent().getClassName());
            // The router is cast to ControllerOperation to read pendingLoad, whose second element
            // is the ConfigurationSelection left by the capture tap.
            ConfigurationSelection selection = (ConfigurationSelection) ((ControllerOperation) AppController.ServiceLocator.getRouter()).pendingLoad.getSecond();
            assertEquals(EnvironmentType.SERVER_CAPTURE, selection.project.environment().type());
        }
    }
}
