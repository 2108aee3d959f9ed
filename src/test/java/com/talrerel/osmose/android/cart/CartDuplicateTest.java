/*
 * Checks the cart's duplicate action on a configuration that reached the cart through the
 * configurator. The cart is cleared first, furniture 2 is put in it through the configurator, and
 * the configurator is left. The first duplicate button shown is then clicked. The check is that
 * another activity was started, and that the router's pending load holds a copy of the
 * configuration.
 */
package com.talrerel.osmose.android.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.bootstrap.AppController;
import app.configuration.selection.ConfigurationSelection;
import app.dorraren.ControllerOperation;
import com.talrerel.osmose.android.activities.CartActivity;
import com.talrerel.osmose.android.catalog.Catalogue;
import com.talrerel.osmose.android.configurator.ConfiguratorScreen;
import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import storage.StorageAccessors;

/**
 * A configuration put in the cart by the configurator's add to cart, duplicated from the cart once
 * the configurator is left: the configurator opens on a new copy of it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CartDuplicateTest {
    @Test
    public void duplicatingACartConfigurationOpensTheConfiguratorOnACopy() throws Exception {
        try (Catalogue catalogue = Catalogue.download()) {
            // Cleared so the only row, and the only duplicate button, is the one added below.
            StorageAccessors.INSTANCE.getCartStorage().clearCart().blockingAwait();
            ConfiguratorScreen oslo = ConfiguratorScreen.open(2L);
            CartActivity activity = Cart.addFromConfigurator(oslo);
            // Left before duplicating, so the configurator opened afterwards comes from the cart's
            // action.
            oslo.leave();

            // Cart.find returns the first shown view with that id; here there is only one row.
            Cart.find(activity.getWindow().getDecorView(), R.id.item_cart_duplicate).performClick();
            Catalogue.settle();

            Intent configurator = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull(configurator);
            ControllerOperation router = (ControllerOperation) AppController.ServiceLocator.getRouter();
            // The pending load's second element is the selection the configurator opens on; its
            // project's first configuration is the duplicate.
            Configuration copy = ((ConfigurationSelection) router.pendingLoad.getSecond()).project.allConfigurations().get(0);
            assertEquals("BUF-OSLO", copy.reference());
            // The copy keeps the reference but has id -1 instead of the stored row's id, marking
            // it as a new configuration.
            assertEquals(-1L, copy.getId());
        }
    }
}
