/*
 * One Robolectric test starts a StandInServer, sets enable_pro_app on its version object and only
 * then downloads the catalogue from it. It finds the display-prices switch and the
 * catalogue-coefficient row among the settings controller's items by their labels. It drives each
 * row's listener directly and reads the main catalogue's price settings back from the model.
 */
package com.talrerel.osmose.android.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Switch;
import app.home.SettingsController;
import app.search.Screen;
import app.ui.items.DecimalItem;
import app.ui.items.Item;
import app.ui.items.SwitchItem;
import com.google.gson.JsonObject;
import com.talrerel.osmose.android.activities.SettingsActivity;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.core.model.application.Model;
import com.talrerel.osmose.core.model.objects.server.Catalog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.server.StandInServer;

/**
 * Change settings, prices and coefficients: with the server's pro version, the settings list the
 * catalogue's display-prices switch and price coefficient, and what the user sets there is what the
 * model's prices read.
 */
@RunWith(RobolectricTestRunner.class)
public class PriceSettingsTest {
    @Test
    public void theProVersionsPriceRowsSetWhatThePricesRead() throws Exception {
        StandInServer server = new StandInServer().start();
        // The version object is edited before Catalogue.download, so the downloaded catalogue
        // carries the pro flag.
        JsonObject version = server.catalogue().single("version", null, server.baseUrl());
        version.addProperty("enable_pro_app", true);
        server.catalogue().putSingle("version", version);
        // Downloads from this server rather than from the default one used by the other tests.
        try (Catalogue catalogue = Catalogue.download(server, null)) {
            SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            SwitchItem display = null;
            DecimalItem coefficient = null;
            // Both rows are matched by type and label. A missing row leaves its variable null, and
            // the asserts below fail.
            for (Item item : ((SettingsController) activity.controllerFor(Screen.SETTINGS_IN_ACTIVITY)).getSettingsItems()) {
                if (item instanceof SwitchItem && activity.getString(R.string.display_prices).equals(((SwitchItem) item).label)) {
                    display = (SwitchItem) item;
                } else if (item instanceof DecimalItem && activity.getString(R.string.catalog_coefficient).equals(((DecimalItem) item).label)) {
                    coefficient = (DecimalItem) item;
                }
            }
            assertNotNull(display);
            assertNotNull(coefficient);

            Catalog catalog = Model.controller().mainCatalog();
            // The switch is set to the opposite of the model's current value, so the check passes
            // only if the listener changes it, whatever the starting value.
            boolean shown = !Model.instance().correctedPriceDisplay(catalog);
            display.listener.onCheckedChanged(new Switch(activity), shown);
            // After this, 1.25 must be what both the model's coefficient and the item's own value
            // read, within 1e-6.
            coefficient.valueListener.invoke(activity, 1.25);

            assertEquals(shown, Model.instance().correctedPriceDisplay(catalog));
            assertEquals(1.25, Model.instance().correctedPriceCoefficient(catalog).doubleValue(), 1e-6);
            assertEquals(1.25, coefficient.value.doubleValue(), 1e-6);
        }
    }
}
